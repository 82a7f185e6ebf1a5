/*
 * Member account record holding a customer number, a message, an error code and a list of
 * MembershipSummariesVo. It can travel in a Parcel and can also be saved as JSON through SPUtils.
 * save writes the whole object as JSON under the MEMBERSON_INFO name and key, get parses it back,
 * and clear is called with that same name. The Parcel code nests MembershipSummariesVo and,
 * through it, AccountSummariesVo by way of their CREATORs.
 */
package com.brarevio.loginpersonal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

public class MembersonVo implements Parcelable {

    private String CustomerNumber;
    private String Message;
    private int ErrorCode;
    private ArrayList<MembershipSummariesVo> MembershipSummaries;

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public void setCustomerNumber(String CustomerNumber) {
        this.CustomerNumber = CustomerNumber;
    }

    public ArrayList<MembershipSummariesVo> getMembershipSummaries() {
        return MembershipSummaries;
    }

    public void setMembershipSummaries(ArrayList<MembershipSummariesVo> MembershipSummaries) {
        this.MembershipSummaries = MembershipSummaries;
    }

    public MembersonVo() {

    }

    public static MembersonVo get(Context context) {
        // The same string serves as store name and key, matching save. An empty string is the
        // fallback when nothing is stored, and that is what gets parsed.
        String json = (String) SPUtils.get(context, "MEMBERSON_INFO", "MEMBERSON_INFO", "");
        MembersonVo userVo = GsonUtils.getGson().fromJson(json, MembersonVo.class);
        return userVo;
    }

    public static void save(Context context, MembersonVo userVo) {
        // Uses a plain Gson, so field names such as CustomerNumber and ErrorCode become the JSON
        // keys exactly as written.
        Gson gson = new Gson();
        SPUtils.put(context, "MEMBERSON_INFO", "MEMBERSON_INFO", gson.toJson(userVo));
    }

    public static void clear(Context context) {
        // Passes only the store name, with no key, unlike get and save.
        SPUtils.clear(context, "MEMBERSON_INFO");
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is two strings, then the int, then the typed list, and the Parcel
        // constructor must read them in that same order.
        dest.writeString(this.CustomerNumber);
        dest.writeString(this.Message);
        dest.writeInt(this.ErrorCode);
        dest.writeTypedList(this.MembershipSummaries);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A mismatch would shift every later
     * value.
     */
    protected MembersonVo(Parcel in) {
        this.CustomerNumber = in.readString();
        this.Message = in.readString();
        this.ErrorCode = in.readInt();
        this.MembershipSummaries = in.createTypedArrayList(MembershipSummariesVo.CREATOR);
    }

    public static final Parcelable.Creator<MembersonVo> CREATOR = new Parcelable.Creator<MembersonVo>() {
        @Override
        public MembersonVo createFromParcel(Parcel source) {
            return new MembersonVo(source);
        }

        @Override
        public MembersonVo[] newArray(int size) {
            return new MembersonVo[size];
        }
    };
}
