/*
 * Holds the parsed answer of getTitles. TitlesResInfo carries one list for each table of question
 * data, matching the rows that the Paper, Exampoint, ItemConfig, ParentTitle, TitleExampoint,
 * Title_item and Title DAOs save.
 */
package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.ParentTitle;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.TitleExampoint;
import com.example.duia.olqbank.bean.Title_item;

import java.util.List;

/**
 * The question data of some titles: the titles with their papers, exam points and answer lines.
 */
public class OnlineGetTitlesBean extends OnlineHttpBean {
    private TitlesResInfo resInfo;

    public TitlesResInfo getResInfo() {
        return resInfo;
    }

    /**
     * Gson fills these fields by their names, so renaming one silently drops that part of the
     * answer; a part absent from the JSON stays null.
     */
    public static class TitlesResInfo {
        /**
         * Singular in name, yet a list of papers.
         */
        private List<Paper> paper;
        private List<Exampoint> exampoints;
        private List<ItemConfig> itemConfigs;
        private List<ParentTitle> parentTitles;
        private List<TitleExampoint> titleExampoints;
        private List<Title_item> titleItems;
        private List<Title> titles;

        public List<Paper> getPaper() {
            return paper;
        }

        public List<Exampoint> getExampoints() {
            return exampoints;
        }

        public List<ItemConfig> getItemConfigs() {
            return itemConfigs;
        }

        public List<ParentTitle> getParentTitles() {
            return parentTitles;
        }

        public List<TitleExampoint> getTitleExampoints() {
            return titleExampoints;
        }

        public List<Title_item> getTitleItems() {
            return titleItems;
        }

        public List<Title> getTitles() {
            return titles;
        }
    }
}
