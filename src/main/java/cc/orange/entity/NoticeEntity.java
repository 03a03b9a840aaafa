/*
 * Response to the notice request: a list of items, each holding one notice string, which
 * MsgFragment displays.
 */
package cc.orange.entity;

import java.util.List;

public class NoticeEntity extends BaseEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String notice;

        public String getNotice() {
            return notice;
        }
    }
}
