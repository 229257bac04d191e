/*
 * Holds a wallet's balance and its income and spending history, grouped by month. Each
 * PayDetailsData pairs a year and a month string with the WalletItem records for that month. Each
 * item has separate in and out amounts, a creation time, a week string and a reason. groupTag and
 * collapsed sit beside the record fields, and nothing here sets them, so whoever fills or displays
 * the list owns them.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 钱包：余额与收支明细
 */
public class WalletData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * The balance is a float. Nothing here sums payDetails to check it against the records.
     */
    private float account;
    private List<PayDetailsData> payDetails;

    public float getAccount() {
        return account;
    }

    public void setAccount(float account) {
        this.account = account;
    }

    public List<PayDetailsData> getPayDetails() {
        return payDetails;
    }

    public void setPayDetails(List<PayDetailsData> payDetails) {
        this.payDetails = payDetails;
    }

    /**
     * 一个月的收支明细
     */
    public static class PayDetailsData extends BaseData {

        private static final long serialVersionUID = 1L;

        private String year;
        /**
         * year and mon are strings, so sorting months by them compares text. For example, 10 sorts
         * before 9 unless the value is zero-padded.
         */
        private String mon;
        private List<WalletItem> list;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMon() {
            return mon;
        }

        public void setMon(String mon) {
            this.mon = mon;
        }

        public List<WalletItem> getList() {
            return list;
        }

        public void setList(List<WalletItem> list) {
            this.list = list;
        }

        /**
         * 一条收支记录
         */
        public static class WalletItem extends BaseData {

            private static final long serialVersionUID = 1L;

            private String operate;
            /**
             * Income and spending are kept as two fields rather than one signed amount; both are 0
             * when never set.
             */
            private float inAmount;
            private float outAmount;
            /**
             * createTime is a long whose unit is not stated here. week is a separate string and is
             * not derived from createTime.
             */
            private long createTime;
            private String week;
            private String reason;
            private String groupTag;
            /**
             * collapsed is false when never set, and no method here changes it.
             */
            private boolean collapsed;

            public String getOperate() {
                return operate;
            }

            public void setOperate(String operate) {
                this.operate = operate;
            }

            public float getInAmount() {
                return inAmount;
            }

            public void setInAmount(float inAmount) {
                this.inAmount = inAmount;
            }

            public float getOutAmount() {
                return outAmount;
            }

            public void setOutAmount(float outAmount) {
                this.outAmount = outAmount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getGroupTag() {
                return groupTag;
            }

            public void setGroupTag(String groupTag) {
                this.groupTag = groupTag;
            }

            public boolean isCollapsed() {
                return collapsed;
            }

            public void setCollapsed(boolean collapsed) {
                this.collapsed = collapsed;
            }
        }
    }
}
