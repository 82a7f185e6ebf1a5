/*
 * Holds one notice record, including an optional nested sender profile with skill and interest tag
 * lists, and flattens it into an Android Parcel and back. writeToParcel and the Parcel constructor
 * must visit fields in the same order and with the same types, since a Parcel stores no field
 * names. The nested profile is written as its own Parcelable, and its tag lists travel as plain
 * lists whose elements rely on Java serialization. CREATOR is what the framework uses to rebuild
 * instances and typed arrays.
 */
package cn.lanlarex.businessbase.notice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeVo implements Parcelable {

    /**
     * Starts at 1 only for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it with whatever value was written.
     */
    private int infoType = 1;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    private String userName;
    private String logo;
    private String content;
    private int id;
    /**
     * This and the two authenticate times are longs, so they are written with writeLong and must
     * be read with readLong; reading them as ints would misalign every field after them.
     */
    private long createAt;
    private int postUserId;
    private int status;
    private int userId;
    private long authenticateStartTime;
    private long authenticateEndTime;
    private String auditReason;
    private int messageType;
    private int dealResult;
    private int messageChannel;
    /**
     * Optional nested profile; writeParcelable and readParcelable carry a null value, so a null
     * here comes back null after a round trip.
     */
    private MessageUserBean messageUser;
    private int noticeUserId;
    private int postId;
    /**
     * Kept as an int rather than a boolean and parcelled with writeInt like the other int fields.
     */
    private int isRead;
    private String companyName;
    private int authenticateStatus;
    private int isComPortrait;

    public String getAuditReason() {
        return auditReason;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public long getAuthenticateStartTime() {
        return authenticateStartTime;
    }

    public void setAuthenticateStartTime(long authenticateStartTime) {
        this.authenticateStartTime = authenticateStartTime;
    }

    public long getAuthenticateEndTime() {
        return authenticateEndTime;
    }

    public void setAuthenticateEndTime(long authenticateEndTime) {
        this.authenticateEndTime = authenticateEndTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getDealResult() {
        return dealResult;
    }

    public void setDealResult(int dealResult) {
        this.dealResult = dealResult;
    }

    public int getMessageChannel() {
        return messageChannel;
    }

    public void setMessageChannel(int messageChannel) {
        this.messageChannel = messageChannel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getPostUserId() {
        return postUserId;
    }

    public void setPostUserId(int postUserId) {
        this.postUserId = postUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public MessageUserBean getMessageUser() {
        return messageUser;
    }

    public void setMessageUser(MessageUserBean messageUser) {
        this.messageUser = messageUser;
    }

    public int getNoticeUserId() {
        return noticeUserId;
    }

    public void setNoticeUserId(int noticeUserId) {
        this.noticeUserId = noticeUserId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getAuthenticateStatus() {
        return authenticateStatus;
    }

    public void setAuthenticateStatus(int authenticateStatus) {
        this.authenticateStatus = authenticateStatus;
    }

    public int getIsComPortrait() {
        return isComPortrait;
    }

    public void setIsComPortrait(int isComPortrait) {
        this.isComPortrait = isComPortrait;
    }

    /**
     * Sender profile carried inside a notice. It is a Parcelable in its own right so NoticeVo can
     * nest it with writeParcelable, and its own write and read order is independent of the outer
     * class's order.
     */
    public static class MessageUserBean implements Parcelable{

        private String strIdCardType;
        private String strRegisterLocal;
        private String pinyinRealname;
        private int constellation;
        private int sex;
        private String headImageUrl;
        private String nickname;
        private int followCnt;
        private int enterType;
        private String strSex;
        private String creator;
        private int id;
        private String username;
        private int complete;
        private String email;
        private String headImage;
        private String strEnterType;
        private String realname;
        private String strStatus;
        private String strConstellation;
        private String mobile;
        private boolean member;
        /**
         * Element types are Serializable rather than Parcelable, so each tag in these lists is
         * stored through Java serialization when the list is parcelled.
         */
        private List<SkillTagsBean> skillTags;
        private List<InterestTagsBean> interestTags;

        public String getStrIdCardType() {
            return strIdCardType;
        }

        public void setStrIdCardType(String strIdCardType) {
            this.strIdCardType = strIdCardType;
        }

        public String getStrRegisterLocal() {
            return strRegisterLocal;
        }

        public void setStrRegisterLocal(String strRegisterLocal) {
            this.strRegisterLocal = strRegisterLocal;
        }

        public String getPinyinRealname() {
            return pinyinRealname;
        }

        public void setPinyinRealname(String pinyinRealname) {
            this.pinyinRealname = pinyinRealname;
        }

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getFollowCnt() {
            return followCnt;
        }

        public void setFollowCnt(int followCnt) {
            this.followCnt = followCnt;
        }

        public int getEnterType() {
            return enterType;
        }

        public void setEnterType(int enterType) {
            this.enterType = enterType;
        }

        public String getStrSex() {
            return strSex;
        }

        public void setStrSex(String strSex) {
            this.strSex = strSex;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getStrEnterType() {
            return strEnterType;
        }

        public void setStrEnterType(String strEnterType) {
            this.strEnterType = strEnterType;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getStrStatus() {
            return strStatus;
        }

        public void setStrStatus(String strStatus) {
            this.strStatus = strStatus;
        }

        public String getStrConstellation() {
            return strConstellation;
        }

        public void setStrConstellation(String strConstellation) {
            this.strConstellation = strConstellation;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isMember() {
            return member;
        }

        public void setMember(boolean member) {
            this.member = member;
        }

        public List<SkillTagsBean> getSkillTags() {
            return skillTags;
        }

        public void setSkillTags(List<SkillTagsBean> skillTags) {
            this.skillTags = skillTags;
        }

        public List<InterestTagsBean> getInterestTags() {
            return interestTags;
        }

        public void setInterestTags(List<InterestTagsBean> interestTags) {
            this.interestTags = interestTags;
        }

        /**
         * Declared explicitly because declaring the Parcel constructor removes Java's implicit
         * no-argument constructor.
         */
        public MessageUserBean() {
        }

        @Override
        public int describeContents() {
            // Nothing written holds file descriptors, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the read order in the Parcel constructor below: 21 strings and ints in
            // declaration order, then the member byte, then the two tag lists. A new field must go
            // in at the same position in both methods.
            dest.writeString(this.strIdCardType);
            dest.writeString(this.strRegisterLocal);
            dest.writeString(this.pinyinRealname);
            dest.writeInt(this.constellation);
            dest.writeInt(this.sex);
            dest.writeString(this.headImageUrl);
            dest.writeString(this.nickname);
            dest.writeInt(this.followCnt);
            dest.writeInt(this.enterType);
            dest.writeString(this.strSex);
            dest.writeString(this.creator);
            dest.writeInt(this.id);
            dest.writeString(this.username);
            dest.writeInt(this.complete);
            dest.writeString(this.email);
            dest.writeString(this.headImage);
            dest.writeString(this.strEnterType);
            dest.writeString(this.realname);
            dest.writeString(this.strStatus);
            dest.writeString(this.strConstellation);
            dest.writeString(this.mobile);
            // The boolean is written as one byte: true becomes 1 and false becomes 0.
            dest.writeByte(this.member ? (byte) 1 : (byte) 0);
            // writeList stores each element with a type marker, and these Serializable tags are
            // stored as serialized bytes.
            dest.writeList(this.skillTags);
            dest.writeList(this.interestTags);
        }

        /**
         * Reads exactly what writeToParcel wrote, in the same order. A skipped read or a wrong
         * type shifts every later field and yields wrong values or an exception.
         */
        protected MessageUserBean(Parcel in) {
            this.strIdCardType = in.readString();
            this.strRegisterLocal = in.readString();
            this.pinyinRealname = in.readString();
            this.constellation = in.readInt();
            this.sex = in.readInt();
            this.headImageUrl = in.readString();
            this.nickname = in.readString();
            this.followCnt = in.readInt();
            this.enterType = in.readInt();
            this.strSex = in.readString();
            this.creator = in.readString();
            this.id = in.readInt();
            this.username = in.readString();
            this.complete = in.readInt();
            this.email = in.readString();
            this.headImage = in.readString();
            this.strEnterType = in.readString();
            this.realname = in.readString();
            this.strStatus = in.readString();
            this.strConstellation = in.readString();
            this.mobile = in.readString();
            // Any nonzero byte reads back as true, which matches the 1 written for true.
            this.member = in.readByte() != 0;
            // A fresh ArrayList is always assigned before readList fills it, so a rebuilt bean
            // never holds a null tag list.
            this.skillTags = new ArrayList<SkillTagsBean>();
            // The class loader passed here lets the Parcel resolve the tag class while it reads
            // elements back.
            in.readList(this.skillTags, SkillTagsBean.class.getClassLoader());
            this.interestTags = new ArrayList<InterestTagsBean>();
            in.readList(this.interestTags, InterestTagsBean.class.getClassLoader());
        }

        /**
         * Looked up by the framework to rebuild beans from a Parcel; newArray only allocates, so
         * every slot starts out null.
         */
        public static final Creator<MessageUserBean> CREATOR = new Creator<MessageUserBean>() {
            @Override
            public MessageUserBean createFromParcel(Parcel source) {
                return new MessageUserBean(source);
            }

            @Override
            public MessageUserBean[] newArray(int size) {
                return new MessageUserBean[size];
            }
        };

        /**
         * Serializable rather than Parcelable so it can travel inside the list that writeList
         * writes. It declares no serialVersionUID, so changing its fields changes the computed
         * one.
         */
        public static class SkillTagsBean implements Serializable {

            private int id;
            private String tagName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        /**
         * Same shape as SkillTagsBean but a separate type, used for the interestTags list and also
         * Serializable for the same reason.
         */
        public static class InterestTagsBean implements Serializable {

            private int id;
            private String tagName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }

    /**
     * Needed explicitly for the same reason as in MessageUserBean: the Parcel constructor below
     * removes the implicit one.
     */
    public NoticeVo() {
    }

    /**
     * Mirrors writeToParcel field for field. infoType is read ninth, right after userId, not where
     * it is declared, and messageUser sits in the middle as a nested Parcelable, so new fields
     * must match writeToParcel's order, not the declaration order.
     */
    protected NoticeVo(Parcel in) {
        this.userName = in.readString();
        this.logo = in.readString();
        this.content = in.readString();
        this.id = in.readInt();
        this.createAt = in.readLong();
        this.postUserId = in.readInt();
        this.status = in.readInt();
        this.userId = in.readInt();
        this.infoType = in.readInt();
        this.authenticateStartTime = in.readLong();
        this.authenticateEndTime = in.readLong();
        this.auditReason = in.readString();
        this.messageType = in.readInt();
        this.dealResult = in.readInt();
        this.messageChannel = in.readInt();
        // The nested bean's class loader lets readParcelable locate MessageUserBean's CREATOR when
        // the data is read back.
        this.messageUser = in.readParcelable(MessageUserBean.class.getClassLoader());
        this.noticeUserId = in.readInt();
        this.postId = in.readInt();
        this.isRead = in.readInt();
        this.companyName = in.readString();
        this.authenticateStatus = in.readInt();
        this.isComPortrait = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract with the Parcel constructor: three strings, then ints and
        // longs with messageUser in the middle, ending with companyName and two ints. A field
        // added here must be read at the same point there.
        dest.writeString(this.userName);
        dest.writeString(this.logo);
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeLong(this.createAt);
        dest.writeInt(this.postUserId);
        dest.writeInt(this.status);
        dest.writeInt(this.userId);
        dest.writeInt(this.infoType);
        dest.writeLong(this.authenticateStartTime);
        dest.writeLong(this.authenticateEndTime);
        dest.writeString(this.auditReason);
        dest.writeInt(this.messageType);
        dest.writeInt(this.dealResult);
        dest.writeInt(this.messageChannel);
        // flags is passed on to the nested bean, whose writeToParcel does not use it.
        dest.writeParcelable(this.messageUser, flags);
        dest.writeInt(this.noticeUserId);
        dest.writeInt(this.postId);
        dest.writeInt(this.isRead);
        dest.writeString(this.companyName);
        dest.writeInt(this.authenticateStatus);
        dest.writeInt(this.isComPortrait);
    }

    /**
     * Used by Parcel.readParcelable and similar framework calls to rebuild a NoticeVo from its
     * parcelled form. newArray returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<NoticeVo> CREATOR = new Parcelable.Creator<NoticeVo>() {
        @Override
        public NoticeVo createFromParcel(Parcel source) {
            return new NoticeVo(source);
        }

        @Override
        public NoticeVo[] newArray(int size) {
            return new NoticeVo[size];
        }
    };
}
