/*
 * Response to the findChat request. Its data gives a name and a photo plus a list of records, and
 * each record holds the record text, an accepted user id and a classify number. Records have
 * setters, unlike the outer fields, so code can build or change entries locally.
 */
package cc.orange.entity;

import java.util.List;

public class ChatHistoryEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String photo;
        private List<ListEntity> list;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Setters let code create records that were not parsed from a response.
         */
        public static class ListEntity {
            private String chattingRecords;
            private int acceptUserId;
            private int classify;

            public String getChattingRecords() {
                return chattingRecords;
            }

            public void setChattingRecords(String chattingRecords) {
                this.chattingRecords = chattingRecords;
            }

            public int getAcceptUserId() {
                return acceptUserId;
            }

            public void setAcceptUserId(int acceptUserId) {
                this.acceptUserId = acceptUserId;
            }

            public int getClassify() {
                return classify;
            }

            public void setClassify(int classify) {
                this.classify = classify;
            }
        }
    }
}
