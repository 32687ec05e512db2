/*
 * Data bean for per-item cost figures; getCogsStatus turns the nullable cogs and cogsThreshold
 * into one of four status codes, while the other members are plain accessors. Only those two boxed
 * values are null-checked before use; the primitive storeProductAmount and isCountCogs default to
 * zero.
 */
package moudle.cj.common.dataCore.pojo;

public class CogsBean {

    private Double cjProductAmount;
    private Double cogs;
    private String cogsShow;
    private Double cogsThreshold;
    private Double exchangeRateToUsd;
    private int isCountCogs;
    private String storeCurrency;
    private double storeProductAmount;


    /**
     * Checks run in order: a missing threshold gives 4 even if cogs is present, then a missing
     * cogs gives 3, then the two are compared. Example: threshold 10.0 and cogs 12.5 return 1,
     * while cogs of exactly 10.0 is not greater, so it returns 2.
     */
    public int getCogsStatus() {
        if (cogsThreshold == null) {
            return 4;//不启用功能
        }
        if (cogs == null) {
            return 3;//暂无cogs
        }

        // Both values are non-null by this point, so unboxing them cannot throw.
        if (cogsThreshold != null && cogs > cogsThreshold) {
            return 1;//超
        }

        return 2;//没
    }

    public Double getCogsThreshold() {
        return cogsThreshold;
    }

    public void setCogsThreshold(Double cogsThreshold) {
        this.cogsThreshold = cogsThreshold;
    }

    public Double getExchangeRateToUsd() {
        return exchangeRateToUsd;
    }

    public void setExchangeRateToUsd(Double exchangeRateToUsd) {
        this.exchangeRateToUsd = exchangeRateToUsd;
    }

    public String getStoreCurrency() {
        return storeCurrency;
    }

    public void setStoreCurrency(String storeCurrency) {
        this.storeCurrency = storeCurrency;
    }

    public int getIsCountCogs() {
        return isCountCogs;
    }

    public void setIsCountCogs(int isCountCogs) {
        this.isCountCogs = isCountCogs;
    }

    public String getCogsShow() {
        return cogsShow;
    }

    public void setCogsShow(String cogsShow) {
        this.cogsShow = cogsShow;
    }

    public Double getCjProductAmount() {
        return cjProductAmount;
    }

    public void setCjProductAmount(Double cjProductAmount) {
        this.cjProductAmount = cjProductAmount;
    }

    public Double getCogs() {
        return cogs;
    }

    public void setCogs(Double cogs) {
        this.cogs = cogs;
    }

    public double getStoreProductAmount() {
        return storeProductAmount;
    }

    public void setStoreProductAmount(double storeProductAmount) {
        this.storeProductAmount = storeProductAmount;
    }
}
