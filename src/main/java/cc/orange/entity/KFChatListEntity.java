/*
 * Response to the getKeFuChat request. Its data is a list of messages, each with a text and a
 * classify number. Setters allow entries to be built or changed in place.
 */
package cc.orange.entity;

import java.util.List;

public class KFChatListEntity extends BaseEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String text;
        private int classify;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getClassify() {
            return classify;
        }

        public void setClassify(int classify) {
            this.classify = classify;
        }
    }
}
