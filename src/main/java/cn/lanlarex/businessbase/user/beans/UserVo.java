/*
 * Holds one user's profile as a plain data object, which can be stored locally as JSON and passed
 * between Android components as a Parcel. The static get and save methods move one JSON string in
 * and out of SPUtils, using the same USER_INFO name for both lookups. equals and hashCode use id,
 * and fall back to mobile only when both ids are zero. The Parcel constructor and writeToParcel
 * carry every field positionally, so the two must stay in the same order with the same types.
 */
package cn.lanlarex.businessbase.user.beans;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

public class UserVo implements Parcelable {

    /**
     * Public integer codes. Inside this class only GROUP_MEMBER is read, as the groupIdentity
     * default. No setter checks its argument against these sets, so any int a caller or the stored
     * JSON supplies is kept as is.
     */
    public static final int USER_COMPLETE_NO = 0;
    public static final int USER_COMPLETE_YES = 1;

    public static final int USER_SEX_OTHER = 0;
    public static final int USER_SEX_MAN = 1;
    public static final int USER_SEX_WOMAN = 2;

    public static final int USER_ENTER_TYPE_CHECKOUT = 0;
    public static final int USER_ENTER_TYPE_NOSETTLED = 1;
    public static final int USER_ENTER_TYPE_TO_BE_SETTLED = 2;
    public static final int USER_ENTER_TYPE_SETTLED = 3;

    public static final int USER_ORDINARY_TYPE = 1;// 普通用户
    public static final int USER_OFFICIAL_TYPE = 3;// 首席

    public static final int USER_BLOOD_TYPE_O = 0;
    public static final int USER_BLOOD_TYPE_A = 1;
    public static final int USER_BLOOD_TYPE_B = 2;
    public static final int USER_BLOOD_TYPE_AB = 3;

    // zhima_status
    public static final int USER_ZHIMA_STATUS_UNAUTHORIZED = 0;
    public static final int USER_ZHIMA_STATUS_GREATER_THAN = 1;
    public static final int USER_ZHIMA_STATUS_LESS_THAN = 2;

    // idCardType
    public static final int USER_IDCARDTYPE_OTHER = 0; //其他
    public static final int USER_IDCARDTYPE_SFZ = 1; //身份证
    public static final int USER_IDCARDTYPE_HZ = 2; //护照

    //用户归属
    public static final int USER_LOCAL_OTHER = 0; //其他
    public static final int USER_LOCAL_PC = 1; //PC
    public static final int USER_LOCAL_MOBILE = 2; //手机
    public static final int USER_LOCAL_IOS = 3; //IOS
    public static final int USER_LOCAL_ANDROID = 4; //android
    public static final int USER_LOCAL_QIANLIMA = 5; //千里码
    public static final int USER_LOCAL_PCCW = 6; //电信用户
    public static final int USER_LOCAL_BOSS = 7; //boss

    /**
     * GROUP_MEMBER (3) is the starting value of groupIdentity, so an object built with the no-arg
     * constructor reports member status until something sets the field.
     */
    public static final int GROUP_GOLD = 1; //金牌
    public static final int GROUP_MANAGER = 2; //管理员
    public static final int GROUP_MEMBER = 3; //成员

    /**
     * Returns the same literal every time. get and save pass it as both the second and third
     * SPUtils argument, so reading and writing always address one matching entry.
     */
    public static String getUserInfo() {
        return "USER_INFO";
    }


    /**
     * Loads the user last written by save. Whatever SPUtils returns is cast to String, so a
     * non-String value under this entry makes the cast throw ClassCastException. Parsing goes
     * through GsonUtils.getGson().
     */
    public static UserVo get(Context mC) {
        String json = (String) SPUtils.get(mC, getUserInfo(), getUserInfo(), "");
        // Gson fills fields by matching JSON keys to field names. Keys with no matching field are
        // ignored, and fields with no key keep the values they got when the object was
        // constructed.
        UserVo userVO = GsonUtils.getGson().fromJson(json, UserVo.class);
        return userVO;
    }

    /**
     * Serialises every non-transient field with a fresh default Gson and hands the resulting
     * string to SPUtils under the USER_INFO entry. get reads that entry back.
     */
    public static void save(Context mC, UserVo userVO) {
        SPUtils.put(mC, getUserInfo(), getUserInfo(), new Gson().toJson(userVO));
    }


    /**
     * Uses realname when it is non-null and non-empty, and otherwise passes mobile through
     * TextUtil.getPswMobile. For example, realname "" and mobile "13800000000" returns whatever
     * getPswMobile makes of that number.
     */
    public String getUserName() {
        if (TextUtils.isEmpty(getRealname())) {
            return TextUtil.getPswMobile(getMobile());
        }
        return getRealname();
    }

    /**
     * Same choice as getUserName, except that the fallback returns mobile unchanged. When both
     * realname and mobile are null, the result is null.
     */
    public String getUserNameVisible() {
        if (TextUtils.isEmpty(getRealname())) {
            return getMobile();
        }
        return getRealname();
    }


    /**
     * Field names double as JSON keys for get and save. Renaming one, misspelled ones included,
     * stops earlier saved JSON from filling it.
     */
    private int id;
    private String username;
    private String realname;
    private String nickname;
    private String email;
    private String mobile;
    private long createAt;
    private int hasPassowrd;
    private boolean ireporter;
    private String manager;
    private int sex;
    private String birthday;
    private String bloodType;
    private String cardNumber;
    private int idCardType;
    private String idCard;
    private String headImage;
    private int enterType;
    private String ireporterUrl;
    private String strConstellation;
    private String backgroundImg;
    private String backgroundImgUrl;
    private String uuid;
    private String summary;
    private int type;
    private ArrayList<UserTag> skillTags;
    private ArrayList<UserTag> interestTags;
    /**
     * These two lists start empty, while skillTags and interestTags start null. Callers of the
     * self lists can add to them right away, but a null set through the setter or by the stored
     * JSON replaces them.
     */
    private ArrayList<UserTag> selfSkillTags = new ArrayList<>();
    private ArrayList<UserTag> selfInterestTags = new ArrayList<>();
    private ArrayList<UserUniversityVo> userUniversities;
    private ArrayList<UserHometownVo> userHometowns;
    private ArrayList<String> workstageIds;
    private ArrayList<String> workstageNames;
    private ArrayList<String> corpDuties;
    /**
     * Starts as "" rather than null, unlike the other image fields.
     */
    private String headImageUrl = "";
    private long followCnt;
    private boolean beFollowed;
    private String pinyinRealname;
    private int complete;
    private String token;
    private boolean member;
    private int constellation;
    private String strSex;

    private int groupIdentity = GROUP_MEMBER; //[1金牌;2管理员;3成员]

    /**
     * companyIdentity and accountAuth start at 1 and zhimaStatus at 0. The Parcel constructor
     * overwrites all three with the values that were written.
     */
    private int companyIdentity = 1;
    private int accountAuth = 1;
    private int zhimaStatus = 0;


    private int flag =0;
    private String business;// [商务背景]
    private String needhelp;// [Who can help me]
    private int xiuType;
    private String xiuTypeStr;
    /**
     * The default is kept when stored JSON lacks this key, because the initializer runs in the
     * no-arg constructor.
     */
    private String nationalCode = "86";//区号
    private String corpUserDuties;
    private int isXiu;
    private long fansCnt;
    private String faceImg;

    public long getFansCnt() {
        return fansCnt;
    }

    public void setFansCnt(long fansCnt) {
        this.fansCnt = fansCnt;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getHasPassowrd() {
        return hasPassowrd;
    }

    public void setHasPassowrd(int hasPassowrd) {
        this.hasPassowrd = hasPassowrd;
    }

    public boolean isIreporter() {
        return ireporter;
    }

    public void setIreporter(boolean ireporter) {
        this.ireporter = ireporter;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public String getIreporterUrl() {
        return ireporterUrl;
    }

    public void setIreporterUrl(String ireporterUrl) {
        this.ireporterUrl = ireporterUrl;
    }

    public String getStrConstellation() {
        return strConstellation;
    }

    public void setStrConstellation(String strConstellation) {
        this.strConstellation = strConstellation;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Getters for list fields hand back the stored list itself, so changes a caller makes to it
     * show up in this object and in anything saved or parcelled afterwards.
     */
    public ArrayList<UserTag> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(ArrayList<UserTag> skillTags) {
        this.skillTags = skillTags;
    }

    public ArrayList<UserTag> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(ArrayList<UserTag> interestTags) {
        this.interestTags = interestTags;
    }


    public ArrayList<UserTag> getSelfSkillTags() {
        return selfSkillTags;
    }

    public void setSelfSkillTags(ArrayList<UserTag> selfSkillTags) {
        this.selfSkillTags = selfSkillTags;
    }

    public ArrayList<UserTag> getSelfInterestTags() {
        return selfInterestTags;
    }

    public void setSelfInterestTags(ArrayList<UserTag> selfInterestTags) {
        this.selfInterestTags = selfInterestTags;
    }


    public ArrayList<UserUniversityVo> getUserUniversities() {
        return userUniversities;
    }

    public void setUserUniversities(ArrayList<UserUniversityVo> userUniversities) {
        this.userUniversities = userUniversities;
    }

    public ArrayList<UserHometownVo> getUserHometowns() {
        return userHometowns;
    }

    public void setUserHometowns(ArrayList<UserHometownVo> userHometowns) {
        this.userHometowns = userHometowns;
    }

    public ArrayList<String> getWorkstageIds() {
        return workstageIds;
    }

    public void setWorkstageIds(ArrayList<String> workstageIds) {
        this.workstageIds = workstageIds;
    }

    public ArrayList<String> getWorkstageNames() {
        return workstageNames;
    }

    public void setWorkstageNames(ArrayList<String> workstageNames) {
        this.workstageNames = workstageNames;
    }

    public ArrayList<String> getCorpDuties() {
        return corpDuties;
    }

    public void setCorpDuties(ArrayList<String> corpDuties) {
        this.corpDuties = corpDuties;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public long getFollowCnt() {
        return followCnt;
    }

    public void setFollowCnt(long followCnt) {
        this.followCnt = followCnt;
    }

    /**
     * isBeFollowed further down returns the same field, so the two getters can be used
     * interchangeably.
     */
    public boolean getBeFollowed() {
        return beFollowed;
    }

    public void setBeFollowed(boolean beFollowed) {
        this.beFollowed = beFollowed;
    }


    public String getPinyinRealname() {
        return pinyinRealname;
    }

    public void setPinyinRealname(String pinyinRealname) {
        this.pinyinRealname = pinyinRealname;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }


    public String getStrSex() {
        return strSex;
    }

    public void setStrSex(String strSex) {
        this.strSex = strSex;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public int getCompanyIdentity() {
        return companyIdentity;
    }

    public void setCompanyIdentity(int companyIdentity) {
        this.companyIdentity = companyIdentity;
    }


    /**
     * True only for a non-null list with at least one element. getWorkstage relies on this check
     * before calling get(0).
     */
    public boolean hasWorkstage() {
        return workstageNames != null && workstageNames.size() > 0;
    }

    /**
     * Returns only the first workstage name. For names ["A","B"] the result is "A", and a null or
     * empty list gives "".
     */
    public String getWorkstage() {
        return hasWorkstage() ? workstageNames.get(0) : "";
    }

    public boolean hasJob() {
        return corpDuties != null && corpDuties.size() > 0;
    }

    /**
     * Same pattern as getWorkstage, applied to corpDuties: the first entry, or "" when the list is
     * null or empty.
     */
    public String getJob() {
        return hasJob() ? corpDuties.get(0) : "";
    }

    /**
     * Two users are equal when their ids match, except that two id-0 users must also have matching
     * mobile values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof UserVo)) {
            return false;
        }

        UserVo other = (UserVo) o;

        // Differing ids end the comparison at once. id 5 and id 7 are never equal, even with the
        // same mobile.
        if (id != other.id) {
            return false;
        }

        // Users without an id are compared by mobile number
        if (id == 0 && other.id == 0) {
            // TextUtils.equals treats two nulls as equal. So two id-0 users with null mobile
            // compare equal, while id 0 with "123" against id 0 with "124" do not. When both ids
            // are non-zero and equal, mobile is never looked at.
            if (!TextUtils.equals(mobile, other.mobile)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Agrees with equals: a non-zero id is its own hash, and every id-0 user hashes by mobile, or
     * to 0 when mobile is null. For example, id 42 gives 42.
     */
    @Override
    public int hashCode() {
        if (id != 0) {
            return id;
        }
        return mobile == null ? 0 : mobile.hashCode();
    }


    /**
     * The field initializers (groupIdentity, companyIdentity, accountAuth, nationalCode,
     * headImageUrl and the self tag lists) take effect only through construction like this one.
     * The Parcel constructor replaces them all.
     */
    public UserVo() {

    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering one read without the matching write shifts every later value and can throw once a
     * list read lands on the wrong data.
     */
    protected UserVo(Parcel in) {
        id = in.readInt();
        username = in.readString();
        realname = in.readString();
        nickname = in.readString();
        email = in.readString();
        mobile = in.readString();
        createAt = in.readLong();
        hasPassowrd = in.readInt();
        // Booleans travel as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        ireporter = in.readByte() != 0;
        manager = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        bloodType = in.readString();
        cardNumber = in.readString();
        idCardType = in.readInt();
        idCard = in.readString();
        headImage = in.readString();
        enterType = in.readInt();
        ireporterUrl = in.readString();
        strConstellation = in.readString();
        backgroundImg = in.readString();
        backgroundImgUrl = in.readString();
        uuid = in.readString();
        summary = in.readString();
        type = in.readInt();
        // Each typed list is rebuilt with its element type's CREATOR. The order skill, interest,
        // self skill, self interest, universities, hometowns must match writeToParcel.
        skillTags = in.createTypedArrayList(UserTag.CREATOR);
        interestTags = in.createTypedArrayList(UserTag.CREATOR);
        selfSkillTags = in.createTypedArrayList(UserTag.CREATOR);
        selfInterestTags = in.createTypedArrayList(UserTag.CREATOR);
        userUniversities = in.createTypedArrayList(UserUniversityVo.CREATOR);
        userHometowns = in.createTypedArrayList(UserHometownVo.CREATOR);
        // String lists go through createStringArrayList, paired with writeStringList below.
        workstageIds = in.createStringArrayList();
        workstageNames = in.createStringArrayList();
        corpDuties = in.createStringArrayList();
        headImageUrl = in.readString();
        followCnt = in.readLong();
        beFollowed = in.readByte() != 0;
        pinyinRealname = in.readString();
        complete = in.readInt();
        token = in.readString();
        member = in.readByte() != 0;
        constellation = in.readInt();
        strSex = in.readString();
        groupIdentity = in.readInt();
        companyIdentity = in.readInt();
        accountAuth = in.readInt();
        zhimaStatus = in.readInt();
        flag = in.readInt();
        business = in.readString();
        needhelp = in.readString();
        xiuType = in.readInt();
        xiuTypeStr = in.readString();
        nationalCode = in.readString();
        corpUserDuties = in.readString();
        isXiu = in.readInt();
        fansCnt = in.readLong();
        // faceImg is the final field. A new field belongs after it here and after its write at the
        // end of writeToParcel.
        faceImg = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild a UserVo from a Parcel, and to allocate arrays
     * when UserVo arrays are unparcelled.
     */
    public static final Creator<UserVo> CREATOR = new Creator<UserVo>() {
        @Override
        public UserVo createFromParcel(Parcel in) {
            return new UserVo(in);
        }

        @Override
        public UserVo[] newArray(int size) {
            // Allocates an array of null slots of the requested length. The elements are filled
            // separately by createFromParcel.
            return new UserVo[size];
        }
    };

    public int getAccountAuth() {
        return accountAuth;
    }

    public void setAccountAuth(int accountAuth) {
        this.accountAuth = accountAuth;
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isBeFollowed() {
        return beFollowed;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getNeedhelp() {
        return needhelp;
    }

    public void setNeedhelp(String needhelp) {
        this.needhelp = needhelp;
    }

    public int getXiuType() {
        return xiuType;
    }

    public void setXiuType(int xiuType) {
        this.xiuType = xiuType;
    }

    public String getXiuTypeStr() {
        return xiuTypeStr;
    }

    public void setXiuTypeStr(String xiuTypeStr) {
        this.xiuTypeStr = xiuTypeStr;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getCorpUserDuties() {
        return corpUserDuties;
    }

    public void setCorpUserDuties(String corpUserDuties) {
        this.corpUserDuties = corpUserDuties;
    }

    public int getIsXiu() {
        return isXiu;
    }

    public void setIsXiu(int isXiu) {
        this.isXiu = isXiu;
    }

    /**
     * Zero declares that the parcelled form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(realname);
        dest.writeString(nickname);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeLong(createAt);
        dest.writeInt(hasPassowrd);
        dest.writeByte((byte) (ireporter ? 1 : 0));
        dest.writeString(manager);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeString(bloodType);
        dest.writeString(cardNumber);
        dest.writeInt(idCardType);
        dest.writeString(idCard);
        dest.writeString(headImage);
        dest.writeInt(enterType);
        dest.writeString(ireporterUrl);
        dest.writeString(strConstellation);
        dest.writeString(backgroundImg);
        dest.writeString(backgroundImgUrl);
        dest.writeString(uuid);
        dest.writeString(summary);
        dest.writeInt(type);
        // Typed lists are written without class names. The reader must supply the matching
        // CREATOR, which is why the list types here and in the constructor have to agree.
        dest.writeTypedList(skillTags);
        dest.writeTypedList(interestTags);
        dest.writeTypedList(selfSkillTags);
        dest.writeTypedList(selfInterestTags);
        dest.writeTypedList(userUniversities);
        dest.writeTypedList(userHometowns);
        dest.writeStringList(workstageIds);
        dest.writeStringList(workstageNames);
        dest.writeStringList(corpDuties);
        dest.writeString(headImageUrl);
        dest.writeLong(followCnt);
        dest.writeByte((byte) (beFollowed ? 1 : 0));
        dest.writeString(pinyinRealname);
        dest.writeInt(complete);
        dest.writeString(token);
        dest.writeByte((byte) (member ? 1 : 0));
        dest.writeInt(constellation);
        dest.writeString(strSex);
        dest.writeInt(groupIdentity);
        dest.writeInt(companyIdentity);
        dest.writeInt(accountAuth);
        dest.writeInt(zhimaStatus);
        dest.writeInt(flag);
        dest.writeString(business);
        dest.writeString(needhelp);
        dest.writeInt(xiuType);
        dest.writeString(xiuTypeStr);
        dest.writeString(nationalCode);
        dest.writeString(corpUserDuties);
        dest.writeInt(isXiu);
        dest.writeLong(fansCnt);
        // Closing write. It pairs with the faceImg read that ends the Parcel constructor.
        dest.writeString(faceImg);
    }
}
