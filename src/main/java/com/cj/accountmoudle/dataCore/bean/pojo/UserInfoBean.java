/*
 * Models a user-profile response whose one profile object may arrive under "result" or "data".
 * Gson SerializedName alternates also let most profile fields arrive in upper-snake or camelCase
 * form. getResultBean hands that single object back wrapped in a fresh list. ResultBean adds
 * derived views on top of the stored fields: many string getters turn null into "", getFullName
 * chooses between NAME and first plus last name, and bShowGlasses combines vip, userLevel and
 * effectShopNum. getContact parses the CONTACT_ID string as JSON into a Contact.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UserInfoBean extends BaseNoResultResponse {
    /**
     * Gson reads either key into this field and writes it back under "result".
     */
    @SerializedName(value = "result",alternate = "data")
    private ResultBean resultBean;

    /**
     * Builds a new list on each call, holding one element when a profile was parsed and none
     * otherwise. It never returns null, and changing the returned list leaves the bean untouched.
     */
    public List<ResultBean> getResultBean() {
        if (resultBean!=null){
            List<ResultBean> result=new ArrayList<>();
            result.add(resultBean);
            return result;
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Contact is not a field here; getContact builds it on demand, so only the stored strings and
     * numbers make up the serialized state.
     */
    public static class ResultBean implements Serializable {

        /**
         * The same pattern repeats down to STORE_LINK: the upper-snake name is the primary key,
         * and the camelCase form is accepted on reading.
         */
        @SerializedName(value = "ID",alternate = "id")
        private String ID;
        @SerializedName(value = "ADDRESS",alternate = "address")
        private String ADDRESS;
        @SerializedName(value = "CONTACT_ID",alternate = "contactId")
        private String CONTACT_ID;
        @SerializedName(value = "COUNTRY",alternate = "country")
        private String COUNTRY;
        @SerializedName(value = "EMAIL",alternate = "email")
        private String EMAIL;
        @SerializedName(value = "NAME",alternate = "name")
        private String NAME;
        @SerializedName(value = "PHONE",alternate = "phone")
        private String PHONE;
        @SerializedName(value = "STATUS",alternate = "status")
        private int STATUS;
        @SerializedName(value = "STORE_LINK",alternate = "storeLink")
        private String STORE_LINK;
        /**
         * Fields without SerializedName match only a JSON key spelled exactly like the field.
         */
        private String firstName;
        private String lastName;
        private String img;
        private String num;
        private long totalIntegral;
        private int userLevel;
        private int vip;
        private String vipLevel;
        private int effectShopNum;
        private String companyName;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        private String createDate;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getEffectShopNum() {
            return effectShopNum;
        }

        public void setEffectShopNum(int effectShopNum) {
            this.effectShopNum = effectShopNum;
        }

        /**
         * True when any one condition holds: vip is exactly 1, userLevel is above 2, or
         * effectShopNum is positive. With vip 0, userLevel 2 and no shops the result is false.
         * Raising userLevel to 3 makes it true.
         */
        public boolean bShowGlasses(){
            return vip == 1 || userLevel > 2 || effectShopNum > 0;
        }
        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getFullName(){
            // The first and last name getters map null to "", so the joined text never contains
            // "null". NAME is returned when it already equals "first last", or when both parts are
            // empty, in which case NAME may itself be null. Otherwise the joined form wins. With
            // first "Ann", last "" and NAME "Ann B", the result is "Ann " with a trailing space.
            if (TextUtils.equals(NAME,getFirstName()+" "+getLastName())||TextUtils.isEmpty(getFirstName()+getLastName())){
                return NAME;
            }else {
                return getFirstName()+" "+getLastName();
            }
        }

        public long getTotalIntegral() {
            return totalIntegral;
        }

        public void setTotalIntegral(long totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        private String forumName;

        public String getForumName() {
            // Like ADDRESS, COUNTRY, STORE_LINK, firstName, lastName and img, the forum getters
            // turn null into "". ID, CONTACT_ID, EMAIL, NAME, PHONE, num and createDate are
            // returned as stored and can be null.
            return forumName==null?"":forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        private String forumShopUrl;

        public String getForumShopUrl() {
            return forumShopUrl==null?"":forumShopUrl;
        }

        public void setForumShopUrl(String forumShopUrl) {
            this.forumShopUrl = forumShopUrl;
        }

        private String forumRemark;

        public String getForumRemark() {
            return forumRemark==null?"":forumRemark;
        }

        public void setForumRemark(String forumRemark) {
            this.forumRemark = forumRemark;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getADDRESS() {
            return ADDRESS==null?"":ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getCONTACT_ID() {
            return CONTACT_ID;
        }

        public void setCONTACT_ID(String CONTACT_ID) {
            this.CONTACT_ID = CONTACT_ID;
        }

        public String getCOUNTRY() {
            return COUNTRY==null?"":COUNTRY;
        }

        public void setCOUNTRY(String COUNTRY) {
            this.COUNTRY = COUNTRY;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getSTORE_LINK() {
            return STORE_LINK==null?"":STORE_LINK;
        }

        public void setSTORE_LINK(String STORE_LINK) {
            this.STORE_LINK = STORE_LINK;
        }

        public String getFirstName() {
            return firstName==null?"":firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName==null?"":lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getImg() {
            return img==null?"":img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        // CONTACT_ID holds the contact accounts as an escaped JSON string
        public Contact getContact(){
            // Writes "" back into the bean, so after this call getCONTACT_ID no longer returns
            // null.
            if (getCONTACT_ID()==null){
                setCONTACT_ID("");
            }
            // Only the space character is stripped for this test. A blank or spaces-only value
            // gives an empty Contact without parsing.
            if (getCONTACT_ID().replace(" ","").equals("")){
                return new Contact();
            }else {
                try {
                    // Removes every backslash before parsing, turning {\"Skype\":\"x\"} into
                    // {"Skype":"x"}. This also drops backslashes inside values. Any exception
                    // during parsing yields an empty Contact.
                    return new Gson().fromJson(getCONTACT_ID().replace("\\",""), new TypeToken<Contact>(){}.getType());
                } catch (Exception e) {
                    return new Contact();
                }
            }

        }

        /**
         * The field names are matched to JSON keys exactly as spelled, including capitals. WeChat
         * and Line are returned as stored and may be null; the other getters map null to "".
         */
        public static class Contact{

            private String WeChat;
            private String Line;
            private String Twitter;
            private String Instagram;
            private String Facebook;
            private String Skype;
            private String Whatapp;

            public String getSkype() {
                return Skype==null?"":Skype;
            }

            public void setSkype(String skype) {
                Skype = skype;
            }

            public String getWhatapp() {
                return Whatapp==null?"":Whatapp;
            }

            public void setWhatapp(String whatapp) {
                Whatapp = whatapp;
            }

            public String getFacebook() {
                return Facebook==null?"":Facebook;
            }

            public void setFacebook(String facebook) {
                Facebook = facebook;
            }

            public String getWeChat() {
                return WeChat;
            }

            public void setWeChat(String weChat) {
                WeChat = weChat;
            }

            public String getLine() {
                return Line;
            }

            public void setLine(String line) {
                Line = line;
            }

            public String getTwitter() {
                return Twitter==null?"":Twitter;
            }

            public void setTwitter(String twitter) {
                Twitter = twitter;
            }

            public String getInstagram() {
                return Instagram==null?"":Instagram;
            }

            public void setInstagram(String instagram) {
                Instagram = instagram;
            }
        }
    }
}
