/*
 * Stores one licence registration in mb_ma_registration and keeps its customer as a transient
 * CustomerInfo, linked only through the stored customer_id column. setCustomer copies the
 * customer's id, save copies it again just before writing, and every query calls onLoad, which
 * looks the customer up by that id. The Timestamp fields are stored as epoch milliseconds, and the
 * Double values as REAL columns.
 */
package com.sydetec.core.db.model;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.Entity;

import java.sql.Timestamp;

/**
 * A licence registration (table mb_ma_registration): the customer, the invoice of the purchase,
 * the pack value, the dealer and the licence's activation and expiration times.
 */
public class Registration extends Entity<Registration> {
    private Long customerId;
    private String invoiceNo;
    private Timestamp invoiceDate;
    private Double invoiceValue;
    private Double packValue;
    private String dealerCode;
    private Timestamp activationTime;
    private Timestamp expirationTime;
    /**
     * Transient, so it is neither stored nor matched as an example; select * has no customer
     * column, so only onLoad fills it.
     */
    private transient CustomerInfo customer;

    public Registration() {
        super("mb_ma_registration");
    }

    public CustomerInfo getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
        // A null or not yet saved customer (id 0) leaves customerId null, so the row names no
        // customer and an example matches on customer_id only when the id is set.
        customerId = customer == null || customer.getId() == 0 ? null : customer.getId();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Timestamp getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(Timestamp invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public Double getInvoiceValue() {
        return invoiceValue;
    }

    public void setInvoiceValue(double invoiceValue) {
        this.invoiceValue = invoiceValue;
    }

    public Double getPackValue() {
        return packValue;
    }

    public void setPackValue(double packValue) {
        this.packValue = packValue;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public Timestamp getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(Timestamp activationTime) {
        this.activationTime = activationTime;
    }

    public Timestamp getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Timestamp expirationTime) {
        this.expirationTime = expirationTime;
    }

    /** Stores the customer's id as it is now, the customer having been saved first. */
    @Override
    public Registration save(Database db) {
        if (customer != null)
            setCustomer(customer);
        return super.save(db);
    }

    @Override
    protected void onLoad(Database db) {
        if (customerId != null) {
            CustomerInfo example = new CustomerInfo();
            example.setId(customerId);
            // Stays null when no customer row has that id.
            customer = example.findOne(db);
        }
    }
}
