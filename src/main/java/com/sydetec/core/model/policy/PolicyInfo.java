package com.sydetec.core.model.policy;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.Entity;
import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;

import java.util.Date;

/**
 * The insurance policy of the registered customer (table mb_ma_policy): its number, plan and
 * executive. Its invoice, dates and amounts are those of the customer's registration. Loading or
 * saving a policy links it to its customer: the one it names, else the first stored customer,
 * else a new one (saved with it).
 */
public class PolicyInfo extends Entity<PolicyInfo> {
    private Long customerId;
    private String policyNo;
    private String executiveName;
    private String planNo;
    private transient CustomerInfo customerInfo;
    private transient Registration registration;

    public PolicyInfo() {
        super("mb_ma_policy");
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNumber(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getExecutiveName() {
        return executiveName;
    }

    public void setExecutiveName(String executiveName) {
        this.executiveName = executiveName;
    }

    /** The plan number, or the fallback when the policy has none. */
    public String getPlanNo(String fallback) {
        return planNo != null ? planNo : fallback;
    }

    public String getInvoiceNo() {
        return registration == null ? null : registration.getInvoiceNo();
    }

    public Date getInvoiceDate() {
        return registration == null ? null : registration.getInvoiceDate();
    }

    public Double getInvoiceValue() {
        return registration == null ? null : registration.getInvoiceValue();
    }

    /** What the customer paid: the registration's pack value. */
    public Double getPaidAmount() {
        return registration == null ? null : registration.getPackValue();
    }

    /** The start of cover: the licence's activation. */
    public Date getStartDate() {
        return registration == null ? null : registration.getActivationTime();
    }

    /** The end of cover: the licence's expiration. */
    public Date getEndDate() {
        return registration == null ? null : registration.getExpirationTime();
    }

    @Override
    public PolicyInfo save(Database db) {
        if (customerInfo == null)
            link(db);
        if (customerInfo.getId() == 0)
            customerInfo.save(db);
        customerId = customerInfo.getId();
        return super.save(db);
    }

    @Override
    protected void onLoad(Database db) {
        link(db);
    }

    private void link(Database db) {
        CustomerInfo customer = null;
        if (customerId != null) {
            CustomerInfo example = new CustomerInfo();
            example.setId(customerId);
            customer = example.findOne(db);
        }
        if (customer == null)
            customer = new CustomerInfo().findOne(db);
        customerInfo = customer != null ? customer : new CustomerInfo();
        registration = null;
        if (customerInfo.getId() != 0) {
            Registration example = new Registration();
            example.setCustomer(customerInfo);
            registration = example.findOne(db);
        }
    }
}
