/*
 * One user-entered IOSS entry: a description, an IOSS id and a list of countries. Each instance
 * gets a random uppercase UUID string as a local identity, which the Parcel path keeps, so an
 * entry can be matched after it has been passed between screens. getCountryListFlat joins the
 * countries into one display line.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class MineIOSSInfo implements Parcelable {

    /**
     * 每个实例随机生成的唯一id
     */
    private String nid;

    private String descripition;
    private String iossId;
    private ArrayList<String> countryList;

    /**
     * Both public constructors create a new nid, so two entries with the same fields are still
     * different entries. Locale.ROOT keeps the uppercasing the same whatever the device language
     * is.
     */
    public MineIOSSInfo(String descripition, String iossId, ArrayList<String> countryList) {
        this.descripition = descripition;
        this.iossId = iossId;
        this.countryList = countryList;
        nid = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
    }


    public MineIOSSInfo() {
        nid = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
    }

    /**
     * The nid is restored from the parcel rather than generated again, so a parcelled copy keeps
     * the identity of the original. The read order must match writeToParcel, where nid comes last.
     */
    protected MineIOSSInfo(Parcel in) {
        descripition = in.readString();
        iossId = in.readString();
        countryList = in.createStringArrayList();
        nid = in.readString();
    }

    public static final Creator<MineIOSSInfo> CREATOR = new Creator<MineIOSSInfo>() {
        @Override
        public MineIOSSInfo createFromParcel(Parcel in) {
            return new MineIOSSInfo(in);
        }

        @Override
        public MineIOSSInfo[] newArray(int size) {
            return new MineIOSSInfo[size];
        }
    };

    /**
     * 将 countryList 以stringBuilder 的形式返回，以 , 分隔，最后一个不带','号
     */
    public String getCountryListFlat() {
        // If CommonUtils.listIsEmpty reports the list as empty, the result is an empty string. The
        // separator is a comma followed by a space.
        StringBuilder countryListFlat = new StringBuilder();
        if (!CommonUtils.listIsEmpty(countryList)) {
            for (int i = 0; i < countryList.size(); i++) {
                countryListFlat.append(countryList.get(i));
                // No separator is added after the last item, so ["DE", "FR", "IT"] gives "DE, FR,
                // IT" and ["DE"] gives "DE".
                if (i != countryList.size() - 1) {
                    countryListFlat.append(", ");
                }
            }
        }
        return countryListFlat.toString();
    }

    public String getNid() {
        return nid;
    }


    /**
     * This returns the stored list itself and may return null, so changes made through it change
     * this entry.
     */
    public ArrayList<String> getCountryList() {
        return countryList;
    }

    public void setCountryList(ArrayList<String> countryList) {
        this.countryList = countryList;
    }

    public String getDescripition() {
        return descripition == null ? "" : descripition;
    }

    public void setDescripition(String descripition) {
        this.descripition = descripition;
    }

    public String getIossId() {
        return iossId == null ? "" : iossId;
    }

    public void setIossId(String iossId) {
        this.iossId = iossId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeStringList(null) is read back by createStringArrayList as null, so an entry without
     * countries keeps a null list after parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(descripition);
        dest.writeString(iossId);
        dest.writeStringList(countryList);
        dest.writeString(nid);
    }


}
