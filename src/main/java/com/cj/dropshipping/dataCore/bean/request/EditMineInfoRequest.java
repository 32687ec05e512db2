/*
 * Builds the request body for a profile edit through setters only. There are no getters, so the
 * values are read only by whatever serializes the object; the Gson SerializedName annotations on
 * ContactIDBean show that it is turned into JSON. SurveyBean and ContactIDBean become nested
 * objects, and any field left unset stays null.
 */
package com.cj.dropshipping.dataCore.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the profile edit: the user fields, an (empty) survey and the contact ids, whose JSON
 * is also what the user info holds as CONTACT_ID.
 */
public class EditMineInfoRequest {
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String country;
    private String address;
    private String companyName;
    private String storeLink;
    private SurveyBean survey;
    private ContactIDBean contactID;

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setStoreLink(String storeLink) {
        this.storeLink = storeLink;
    }

    public void setSurvey(SurveyBean survey) {
        this.survey = survey;
    }

    public void setContactID(ContactIDBean contactID) {
        this.contactID = contactID;
    }

    /**
     * Declares no fields, so when a survey is set it serializes as an empty JSON object.
     */
    public static class SurveyBean {
    }

    /**
     * Each key is renamed by SerializedName, so the JSON names (Skype, Whatapp, Facebook, WeChat
     * and so on, each starting with a capital) differ from the Java field names. Renaming a Java
     * field leaves the output unchanged, but changing an annotation value changes the key that is
     * sent.
     */
    public static class ContactIDBean {
        @SerializedName("Skype") private String skype;
        @SerializedName("Whatapp") private String whatapp;
        @SerializedName("Facebook") private String facebook;
        @SerializedName("WeChat") private String weChat;
        @SerializedName("Twitter") private String twitter;
        @SerializedName("Instagram") private String instagram;
        @SerializedName("Line") private String line;

        public void setSkype(String skype) {
            this.skype = skype;
        }

        public void setWhatapp(String whatapp) {
            this.whatapp = whatapp;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public void setLine(String line) {
            this.line = line;
        }
    }
}
