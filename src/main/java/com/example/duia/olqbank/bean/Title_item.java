/*
 * One row of the Title_item table, read by title_id. A blank line uses answer, and an entry line
 * uses loan_type, item_name and price (a REAL column).
 */
package com.example.duia.olqbank.bean;

/**
 * One line of a question's right answer: the text of a blank, or an entry's side, account and amount.
 */
public class Title_item {
    private int id;
    private int title_id;
    private String answer;
    private String loan_type;
    private String item_name;
    private double price;

    public String getAnswer() {
        return answer;
    }

    public String getLoan_type() {
        return loan_type;
    }

    public String getItem_name() {
        return item_name;
    }

    public double getPrice() {
        return price;
    }
}
