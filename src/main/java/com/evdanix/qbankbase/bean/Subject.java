/*
 * Gson target for a subject and its modules; each Module carries an id, a count of wrong answers
 * and a VIP flag.
 */
package com.evdanix.qbankbase.bean;

import java.util.List;

/**
 * A question bank subject with its modules (chapter, special practice, ...), each with the user's
 * count of unsolved wrong answers.
 */
public class Subject {
    private List<Module> modules;

    public List<Module> getModules() {
        return modules;
    }

    public static class Module {
        private int moduleId;
        private int wrongNum;
        /**
         * Gson fills this from the JSON boolean; when the key is missing, the flag stays false.
         */
        private boolean vipModule;

        public int getModuleId() {
            return moduleId;
        }

        /**
         * moduleId is the only field with a setter, so it alone can change after parsing.
         */
        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public boolean isVipModule() {
            return vipModule;
        }
    }
}
