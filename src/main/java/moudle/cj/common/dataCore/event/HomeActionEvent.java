/*
 * Event that carries a target name and a home tab index, and can travel inside an Android Parcel.
 * writeToParcel writes the string and then the int, the Parcel constructor reads them back in that
 * same order, and CREATOR uses that constructor to rebuild instances.
 */
package moudle.cj.common.dataCore.event;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeActionEvent implements Parcelable {

    private String toSecondClassName;
    //后面显示的tab是啥
    private int homeTabIndex;

    public HomeActionEvent() {

    }

    public HomeActionEvent(String toSecondClassName, int homeTabIndex) {
        this.toSecondClassName = toSecondClassName;
        this.homeTabIndex = homeTabIndex;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; reordering either side would
     * mismatch the string and the int.
     */
    protected HomeActionEvent(Parcel in) {
        toSecondClassName = in.readString();
        homeTabIndex = in.readInt();
    }

    public static final Creator<HomeActionEvent> CREATOR = new Creator<HomeActionEvent>() {
        @Override
        public HomeActionEvent createFromParcel(Parcel in) {
            return new HomeActionEvent(in);
        }

        @Override
        public HomeActionEvent[] newArray(int size) {
            return new HomeActionEvent[size];
        }
    };

    public String getToSecondClassName() {
        // A null name, as left by the no-argument constructor, comes back as an empty string, so
        // callers need no null check.
        if (toSecondClassName == null) {
            return "";
        }
        return toSecondClassName;
    }


    public void setToSecondClassName(String toSecondClassName) {
        this.toSecondClassName = toSecondClassName;
    }

    public int getHomeTabIndex() {
        return homeTabIndex;
    }

    public void setHomeTabIndex(int homeTabIndex) {
        this.homeTabIndex = homeTabIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toSecondClassName);
        dest.writeInt(homeTabIndex);
    }

}
