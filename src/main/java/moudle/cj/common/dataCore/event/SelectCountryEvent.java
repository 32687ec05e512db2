package moudle.cj.common.dataCore.event;

import moudle.cj.common.dataCore.pojo.CountryBean;

/**
 * The country picked in the country search, for the screen named by aim.
 */
public class SelectCountryEvent {
    private CountryBean brand;
    private String aim;

    public SelectCountryEvent(CountryBean brand, String aim) {
        this.brand = brand;
        this.aim = aim;
    }

    public CountryBean getBrand() {
        return brand;
    }

    public String getAim() {
        return aim;
    }
}
