/*
 * Holds one notice, together with the nested user attached to it, and lets both travel between
 * Android components as Parcelables. Plain getters and setters expose each field. writeToParcel
 * and the protected Parcel constructor carry the state, and they must visit the fields in exactly
 * the same order with the same types, because a Parcel is read back by position. NoticeVo nests a
 * MessageUserBean through writeParcelable, and MessageUserBean in turn carries two lists of empty
 * Serializable tag classes.
 */
package cn.calriro.iCOOL.ui.notice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Field declarations are scattered between the accessors. Their position in the source does not
 * matter; the order that matters is the one in writeToParcel.
 */
public class NoticeVo implements Parcelable {
    private String userName;
    private String logo;
    /**
     * auditReason is parcelled in the middle of the sequence, after the two authenticate times,
     * not next to the other strings at the start.
     */
    private String auditReason;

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

    /**
     * The times are longs and travel with writeLong and readLong. Switching only one side to
     * writeInt would shift every field that follows.
     */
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

    private long authenticateStartTime;
    private long authenticateEndTime;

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

    /**
     * messageType, dealResult and messageChannel are plain ints here. The class only stores and
     * parcels them and gives their values no meaning.
     */
    private int messageType;
    private int dealResult;
    private int messageChannel;

    private String content;
    private int id;
    private long createAt;
    private int postUserId;
    private int status;
    private int userId;
    private int noticeUserId;
    private int postId;
    /**
     * isRead is an int rather than a boolean, and it is the last value in the parcel sequence.
     */
    private int isRead;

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

    /**
     * May be null. writeParcelable writes a null marker for it, and readParcelable turns that back
     * into null.
     */
    private MessageUserBean messageUser;

    /**
     * Leaves every field at its Java default: null for the strings and messageUser, zero for the
     * ints and longs.
     */
    public NoticeVo() {

    }

    /**
     * Zero means the parcelled content holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 values in a fixed order: the three strings, id, createAt, postUserId, status,
     * userId, the two authenticate times, auditReason, the three message ints, messageUser, then
     * noticeUserId, postId and isRead. For example, moving writeInt(this.isRead) before
     * noticeUserId without changing the constructor would load isRead into noticeUserId,
     * noticeUserId into postId, and postId into isRead.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.logo);
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeLong(this.createAt);
        dest.writeInt(this.postUserId);
        dest.writeInt(this.status);
        dest.writeInt(this.userId);
        dest.writeLong(this.authenticateStartTime);
        dest.writeLong(this.authenticateEndTime);
        dest.writeString(this.auditReason);
        dest.writeInt(this.messageType);
        dest.writeInt(this.dealResult);
        dest.writeInt(this.messageChannel);
        // flags is passed on, so the nested bean is written with the same flags as the notice.
        dest.writeParcelable(this.messageUser, flags);
        dest.writeInt(this.noticeUserId);
        dest.writeInt(this.postId);
        dest.writeInt(this.isRead);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Callers normally reach it through
     * CREATOR.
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
        this.authenticateStartTime = in.readLong();
        this.authenticateEndTime = in.readLong();
        this.auditReason = in.readString();
        this.messageType = in.readInt();
        this.dealResult = in.readInt();
        this.messageChannel = in.readInt();
        // The nested bean's class loader lets the Parcel resolve the class name written with it
        // and find MessageUserBean's CREATOR.
        this.messageUser = in.readParcelable(MessageUserBean.class.getClassLoader());
        this.noticeUserId = in.readInt();
        this.postId = in.readInt();
        this.isRead = in.readInt();
    }

    /**
     * The framework looks up this public static CREATOR field by name to rebuild NoticeVo objects
     * and arrays from a Parcel.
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

    /**
     * Describes the user attached to a notice. It is parcelled as one unit inside NoticeVo and
     * follows the same rule: its write and read sequences must match field for field.
     */
    public static class MessageUserBean implements Parcelable {

        /**
         * Several values appear twice, once as an int and once as a str-prefixed string (sex and
         * strSex, constellation and strConstellation, enterType and strEnterType). The class keeps
         * each pair independently and never derives one from the other.
         */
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
        /**
         * Sent as a byte, 1 for true and 0 for false. On reading, any nonzero byte becomes true.
         */
        private boolean member;
        /**
         * The getters return the stored list itself, so a caller that modifies it changes this
         * bean.
         */
        private List<SkillTag> skillTags;
        private List<InterestTag> interestTags;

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

        public List<SkillTag> getSkillTags() {
            return skillTags;
        }

        public void setSkillTags(List<SkillTag> skillTags) {
            this.skillTags = skillTags;
        }

        public List<InterestTag> getInterestTags() {
            return interestTags;
        }

        public void setInterestTags(List<InterestTag> interestTags) {
            this.interestTags = interestTags;
        }

        /**
         * Leaves all fields at their defaults, including null skillTags and interestTags. The
         * Parcel constructor, by contrast, always creates both lists.
         */
        public MessageUserBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 24 values: the 21 scalar fields in declaration order, then member as a byte, then
         * the two tag lists. Each list goes through writeList, which stores its length followed by
         * every element; because the tag classes are Serializable, the elements are written with
         * Java serialization.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeByte(this.member ? (byte) 1 : (byte) 0);
            dest.writeList(this.skillTags);
            dest.writeList(this.interestTags);
        }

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
            this.member = in.readByte() != 0;
            // readList only appends into an existing list, so a new ArrayList is assigned first.
            // As a result, both tag lists are non-null after unparceling, even when empty.
            this.skillTags = new ArrayList<SkillTag>();
            // The tag class's loader is used to resolve the serialized elements. skillTags must be
            // read before interestTags to match the write order.
            in.readList(this.skillTags, SkillTag.class.getClassLoader());
            this.interestTags = new ArrayList<InterestTag>();
            in.readList(this.interestTags, InterestTag.class.getClassLoader());
        }

        /**
         * Used by the framework, and by NoticeVo's readParcelable call, to rebuild the nested
         * user.
         */
        public static final Parcelable.Creator<MessageUserBean> CREATOR = new Parcelable.Creator<MessageUserBean>() {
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
         * These classes have no fields, so a tag read back from a parcel carries nothing beyond
         * its type.
         */
        public static class SkillTag implements Serializable {
        }

        public static class InterestTag implements Serializable {
        }
    }
}
