/*
 * Holds one information post as data plus display state, and carries it between Android components
 * as a Parcelable. The text widgets fill in contextSpan, isMaxLine and isMeasure. They build the
 * link-styled span once, store it here and reuse it on later binds. writeToParcel and the Parcel
 * constructor must read and write the fields in exactly the same order. contextSpan is not
 * written, so an unparcelled copy starts with no span. Equality and hashing rest on id alone.
 */
package com.brarevio.infoflow.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.Date;
import java.util.List;

/**
 * T is the element type of getPostReplies. CREATOR builds raw InfoVo instances, so unparcelled
 * objects carry no concrete T.
 */
public class InfoVo<T extends InfoReplyVo> implements Parcelable {

    private int id;             //ID
    private int userId;         //用户Id
    private String title;         //标题
    private int replyCnt;        //回复数量
    private String imgUrl;      //图片URL
    private String imgUrls;      //图片URLs
    private int infoType;            //信息类型
    private int status;         //状态
    private int top;           //是否置顶
    private int postType;           //发帖来源类型
    private int createBy;        //创建人
    private String content;         //内容
    private Date createAt;              //创建时间
    private Date updateAt;              //更新时间
    private UserVo postUser;        //用户
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public UserVo getPostUser() {
        return postUser;
    }

    public void setPostUser(UserVo postUser) {
        this.postUser = postUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    //文章内容处理span
    private SpannableString contextSpan;
    /**
     * InfoTextView sets both flags to the same result of its eight-line check, and skips the check
     * while isMeasure is true.
     */
    private boolean isMaxLine, isMeasure;

    public SpannableString getContextSpan() {
        return contextSpan;
    }

    public void setContextSpan(SpannableString contextSpan) {
        this.contextSpan = contextSpan;
    }

    public boolean isMaxLine() {
        return isMaxLine;
    }

    public void setMaxLine(boolean maxLine) {
        isMaxLine = maxLine;
    }

    public boolean isMeasure() {
        return isMeasure;
    }

    public void setMeasure(boolean measure) {
        isMeasure = measure;
    }

    public List<T> getPostReplies() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoVo)) {
            return false;
        }
        InfoVo objEquals = (InfoVo) obj;
        // Two distinct instances are equal only when their ids match and are non-zero. For
        // example, two objects with id 0 compare unequal unless they are the same reference.
        if (id == objEquals.getId() && id != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal objects always share an id and so get the same hash.
        return id;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
    public InfoVo(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout. The Parcel constructor reads the same
        // sequence, so adding or moving a field needs the same change in both places.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.title);
        dest.writeInt(this.replyCnt);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgUrls);
        dest.writeInt(this.infoType);
        dest.writeInt(this.status);
        dest.writeInt(this.top);
        dest.writeInt(this.postType);
        dest.writeInt(this.createBy);
        // A null date is written as -1 milliseconds and turned back into null on read.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        // postUser is written through its own Parcelable implementation, and a null value is
        // written as a null marker.
        dest.writeParcelable(this.postUser, flags);
        dest.writeString(this.content);
        dest.writeInt(this.flag);
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        dest.writeByte(this.isMaxLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeasure ? (byte) 1 : (byte) 0);
    }

    /**
     * A subclass constructor can call this and then keep reading further values from the same
     * Parcel.
     */
    protected InfoVo(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.title = in.readString();
        this.replyCnt = in.readInt();
        this.imgUrl = in.readString();
        this.imgUrls = in.readString();
        this.infoType = in.readInt();
        this.status = in.readInt();
        this.top = in.readInt();
        this.postType = in.readInt();
        this.createBy = in.readInt();
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        // UserVo's class loader lets readParcelable find UserVo's Creator.
        this.postUser = in.readParcelable(UserVo.class.getClassLoader());
        this.content = in.readString();
        this.flag = in.readInt();
        this.isMaxLine = in.readByte() != 0;
        this.isMeasure = in.readByte() != 0;
    }

    /**
     * Always builds the base InfoVo type, even when the parcel was written from a subclass
     * instance.
     */
    public static final Parcelable.Creator<InfoVo> CREATOR = new Parcelable.Creator<InfoVo>() {
        @Override
        public InfoVo createFromParcel(Parcel source) {
            return new InfoVo(source);
        }

        @Override
        public InfoVo[] newArray(int size) {
            return new InfoVo[size];
        }
    };
}
