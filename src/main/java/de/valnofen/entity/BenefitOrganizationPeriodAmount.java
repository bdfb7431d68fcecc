package de.valnofen.entity;

/**
 * One row of the benefit list: the benefit, the organization that pays it, its dates and its
 * amount. An amount of -1 means no amount was entered. The id is never assigned, so it stays 0.
 */
public class BenefitOrganizationPeriodAmount {
    private int id;
    private Benefit benefit;
    private Organization organization;
    private String dates;
    private Integer amount;

    public int getId() {
        return id;
    }

    public Benefit getBenefit() {
        return benefit;
    }

    public void setBenefit(Benefit benefit) {
        this.benefit = benefit;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
