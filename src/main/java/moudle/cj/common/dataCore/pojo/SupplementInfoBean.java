/*
 * A plain mutable holder for names, email, phone, country name and code, Google and Facebook ids,
 * and the bRegister and bThird flags. No setter checks or links fields, so a caller must keep
 * related values, such as country and countryCode, in step itself.
 */
package moudle.cj.common.dataCore.pojo;

/**
 * What the account-completion screen is started with (as JSON) and fills in: the names from
 * registration or a third-party sign-in, and the contact details the user adds.
 */
public class SupplementInfoBean {
    /**
     * name sits beside firstName and lastName, and setting one never changes the others.
     */
    private String name;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String country;
    private String countryCode;
    /**
     * Either id may stay null; nothing here requires one to be set.
     */
    private String googleId;
    private String facebookId;
    /**
     * Both flags start false and are independent, so both may be true at once.
     */
    private boolean bRegister;
    private boolean bThird;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    /**
     * The accessor names keep the field's leading b as written.
     */
    public boolean isbRegister() {
        return bRegister;
    }

    public void setbRegister(boolean bRegister) {
        this.bRegister = bRegister;
    }

    public boolean isbThird() {
        return bThird;
    }

    public void setbThird(boolean bThird) {
        this.bThird = bThird;
    }
}
