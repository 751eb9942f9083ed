/*
 * Holds the registered customer as a row of mb_ma_customer. Each String field and the Timestamp
 * dob is a column named in snake case: mobileNo is mobile_no, zipCode is zip_code, and address1
 * stays address1. A CustomerInfo with only its id set serves as the example that Registration and
 * PolicyInfo pass to findOne to load a customer; setting any other field as well narrows what
 * findOne or query match.
 */
package com.sydetec.core.db.model;

import com.sydetec.core.db.Entity;

import java.sql.Timestamp;
import java.util.Date;

/**
 * The registered customer (table mb_ma_customer): contact details, address and date of birth.
 */
public class CustomerInfo extends Entity<CustomerInfo> {
    private String email;
    private String mobileNo;
    private String firstName;
    private String lastName;
    private String gender;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    /**
     * A Timestamp, so Entity stores it as epoch milliseconds and its value() reads it back as a
     * Timestamp rather than a plain Date.
     */
    private Timestamp dob;

    public CustomerInfo() {
        super("mb_ma_customer");
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Returns the same mobile_no column as getMobileNo.
     */
    public String getPhone() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddressLine1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddressLine2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns zipCode under another name; the column stays zip_code.
     */
    public String getPinCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Date getDateOfBirth() {
        return dob;
    }

    public void setDob(Timestamp dob) {
        this.dob = dob;
    }
}
