/*
 * Carries cart counts, made of a total product count plus a list of counts broken down by type.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CartCountResponse extends BaseNoResultResponse {


    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * cartProductCount is a primitive int and reads 0 when unset, while carTypeInfo is returned as
     * stored and may be null. Nothing here ties the per-type counts to the total.
     */
    public static class DataDTO {
        private int cartProductCount;
        private List<CarTypeInfoDTO> carTypeInfo;

        public int getCartProductCount() {
            return cartProductCount;
        }

        public void setCartProductCount(int cartProductCount) {
            this.cartProductCount = cartProductCount;
        }

        public List<CarTypeInfoDTO> getCarTypeInfo() {
            return carTypeInfo;
        }

        public void setCarTypeInfo(List<CarTypeInfoDTO> carTypeInfo) {
            this.carTypeInfo = carTypeInfo;
        }

        /**
         * Pairs a type code with its count; both are ints that default to 0.
         */
        public static class CarTypeInfoDTO {
            private int carType;
            private int carTypeCount;

            public int getCarTypeCount() {
                return carTypeCount;
            }

            public void setCarTypeCount(int carTypeCount) {
                this.carTypeCount = carTypeCount;
            }

            public int getCarType() {
                return carType;
            }

            public void setCarType(int carType) {
                this.carType = carType;
            }
        }
    }
}
