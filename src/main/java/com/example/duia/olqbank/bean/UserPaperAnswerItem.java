/*
 * One row of the UserPaperAnswerItem table, usually built through the full constructor. The
 * constructor leaves sync at 0 until setSync is called. An id of 0 makes OlqbankDatabase.save add
 * a new row and then write its row id into id. An existing id replaces that row instead. answer_id
 * and user_paper_id tie the line to its UserPaperAnswer and Userpaper. money and score are
 * doubles, so they become REAL columns, while title_order, with only a getter, keeps the value it
 * was built with.
 */
package com.example.duia.olqbank.bean;

/**
 * One line of the user's answer to an entry or fill-in question.
 */
public class UserPaperAnswerItem {
    private int id;
    private int answer_id;
    private int title_order;
    private String direction;
    private String subject_name;
    private String subject_info;
    private double money;
    private String answer;
    private double score;
    private int title_id;
    private String begin_time;
    private String end_time;
    private int user_paper_id;
    /**
     * Not set by the constructor, so it stays 0 unless setSync runs before the save.
     */
    private int sync;

    /**
     * Begin and end times are taken as given, with no check on format or order.
     */
    public UserPaperAnswerItem(int id, int answer_id, int title_order, String direction, String subject_name, String subject_info,
                               double money, String answer, double score, int title_id, String begin_time, String end_time, int user_paper_id) {
        this.id = id;
        this.answer_id = answer_id;
        this.title_order = title_order;
        this.direction = direction;
        this.subject_name = subject_name;
        this.subject_info = subject_info;
        this.money = money;
        this.answer = answer;
        this.score = score;
        this.title_id = title_id;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.user_paper_id = user_paper_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public int getTitle_order() {
        return title_order;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getSubject_info() {
        return subject_info;
    }

    public void setSubject_info(String subject_info) {
        this.subject_info = subject_info;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getUser_paper_id() {
        return user_paper_id;
    }

    public void setUser_paper_id(int user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
