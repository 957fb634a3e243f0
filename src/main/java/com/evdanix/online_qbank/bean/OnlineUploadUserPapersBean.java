/*
 * Holds the parsed answer of uploadUserPapers: id pairs for the uploaded practice records, their
 * answers and the answers' lines, one list each. Sorted by oldId, each list lines up with local
 * rows read in id order, as UserPaperDao.getUnsyncedUserPapers and the id comparators give them.
 */
package com.evdanix.online_qbank.bean;

import java.util.List;

/**
 * The answer to an upload of practice history: the server's new id of each uploaded local id.
 */
public class OnlineUploadUserPapersBean extends OnlineHttpBean {
    private UploadResInfo resInfo;

    public UploadResInfo getResInfo() {
        return resInfo;
    }

    public static class UploadResInfo {
        private List<UploadResInfoEntity> userpaperResults;
        private List<UploadResInfoEntity> answerResults;
        private List<UploadResInfoEntity> answerItemResults;

        public List<UploadResInfoEntity> getUserpaperResults() {
            return userpaperResults;
        }

        public List<UploadResInfoEntity> getAnswerResults() {
            return answerResults;
        }

        public List<UploadResInfoEntity> getAnswerItemResults() {
            return answerItemResults;
        }

        /** A local id and the server's id for it; ordered by the local id. */
        public static class UploadResInfoEntity implements Comparable<UploadResInfoEntity> {
            /**
             * oldId is the row's id on the device and newId its id on the server; the
             * deleteUploaded methods use only oldId.
             */
            private int oldId;
            private int newId;

            public int getOldId() {
                return oldId;
            }

            public int getNewId() {
                return newId;
            }

            @Override
            public int compareTo(UploadResInfoEntity other) {
                // Orders entities by ascending oldId, so oldIds 9 and 3 sort as 3, 9;
                // Integer.compare cannot overflow as a subtraction could.
                return Integer.compare(oldId, other.oldId);
            }
        }
    }
}
