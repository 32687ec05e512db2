/*
 * A response whose data lists warehouse entries, each with ids, a name, a country code, three
 * stock counts and a sort weight. DataBean is Parcelable so entries can be put in Intents or
 * Bundles. Its Parcel constructor and writeToParcel must read and write the same eight fields in
 * the same order, or values land in the wrong fields.
 */
package moudle.cj.common.dataCore.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Warehouses (areas) and the stock each holds: of a product, or all warehouses.
 */
public class ProductStoreInventoryPojo extends BaseNoResultResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference; the list itself is not copied.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String areaId;
        private String areaEn;
        private String countryCode;
        private String entityId;
        private int num;
        private int cjInventoryNum;
        private int factoryInventoryNum;
        /**
         * Place of the warehouse in lists, lower first.
         */
        private int sortWeight;

        /**
         * Reads the strings and then the ints in writeToParcel's order, so a new field must be
         * added at the same place in both methods.
         */
        protected DataBean(Parcel in) {
            areaId = in.readString();
            areaEn = in.readString();
            countryCode = in.readString();
            entityId = in.readString();
            num = in.readInt();
            cjInventoryNum = in.readInt();
            factoryInventoryNum = in.readInt();
            sortWeight = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaId);
            dest.writeString(areaEn);
            dest.writeString(countryCode);
            dest.writeString(entityId);
            dest.writeInt(num);
            dest.writeInt(cjInventoryNum);
            dest.writeInt(factoryInventoryNum);
            dest.writeInt(sortWeight);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Android finds this public static CREATOR by name when it rebuilds entries and arrays of
         * them from a parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getAreaId() {
            return areaId;
        }

        public String getAreaEn() {
            return areaEn;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getEntityId() {
            return entityId;
        }

        public int getNum() {
            return num;
        }

        public int getCjInventoryNum() {
            return cjInventoryNum;
        }

        public int getFactoryInventoryNum() {
            return factoryInventoryNum;
        }

        public int getSortWeight() {
            return sortWeight;
        }

        /**
         * This is the only setter. Callers can rank warehouses after loading, and the new weight
         * travels in the parcel.
         */
        public void setSortWeight(int sortWeight) {
            this.sortWeight = sortWeight;
        }

        /** The warehouse pickers show it by its name. */
        @Override
        public String toString() {
            return areaEn;
        }
    }
}
