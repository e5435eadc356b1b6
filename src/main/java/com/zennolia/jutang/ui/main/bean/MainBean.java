/*
 * Holds the home screen data: an activity section, a read section and a third section whose list
 * is a plain String, plus a status and a message. The activity and read sections each wrap one
 * list object carrying two lists: carousel items (an id and a picture string) and groom items (an
 * id and a title). Every getter returns the stored reference as it is, so a list read from the
 * bean is the same object that was set, and any part never set reads as null, or 0 for the int
 * ids.
 */
package com.zennolia.jutang.ui.main.bean;

import java.util.List;

/**
 * Passed whole to MainView.addData, so screens read every section from this one object.
 */
public class MainBean {
    private HomeactivityBean homeactivity;
    private HomereadBean homeread;
    private HomemumbenBean homemumben;
    /**
     * Kept as a String, not a number or flag, so callers compare it as text.
     */
    private String status;
    private String msg;

    public HomeactivityBean getHomeactivity() {
        return homeactivity;
    }

    public void setHomeactivity(HomeactivityBean homeactivity) {
        this.homeactivity = homeactivity;
    }

    public HomereadBean getHomeread() {
        return homeread;
    }

    public void setHomeread(HomereadBean homeread) {
        this.homeread = homeread;
    }

    public HomemumbenBean getHomemumben() {
        return homemumben;
    }

    public void setHomemumben(HomemumbenBean homemumben) {
        this.homemumben = homemumben;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only a wrapper: the activity lists sit one level down, under getList().
     */
    public static class HomeactivityBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Both lists start null and stay null unless set; callers must check before iterating.
         */
        public static class ListBean {
            private List<ActivitycarouselBean> activitycarousel;
            private List<ActivitygroomBean> activitygroom;

            public List<ActivitycarouselBean> getActivitycarousel() {
                return activitycarousel;
            }

            public void setActivitycarousel(List<ActivitycarouselBean> activitycarousel) {
                this.activitycarousel = activitycarousel;
            }

            public List<ActivitygroomBean> getActivitygroom() {
                return activitygroom;
            }

            public void setActivitygroom(List<ActivitygroomBean> activitygroom) {
                this.activitygroom = activitygroom;
            }

            /**
             * One carousel entry: an id and a picture string, with no title.
             */
            public static class ActivitycarouselBean {
                /**
                 * Primitive int, so an entry without an id reads as 0, not null.
                 */
                private int activityjcsj_id;
                private String activityjcsj_lbpic;

                public int getActivityjcsj_id() {
                    return activityjcsj_id;
                }

                public void setActivityjcsj_id(int activityjcsj_id) {
                    this.activityjcsj_id = activityjcsj_id;
                }

                public String getActivityjcsj_lbpic() {
                    return activityjcsj_lbpic;
                }

                public void setActivityjcsj_lbpic(String activityjcsj_lbpic) {
                    this.activityjcsj_lbpic = activityjcsj_lbpic;
                }
            }

            /**
             * One groom entry: the same id field as the carousel entry, paired with a title
             * instead of a picture.
             */
            public static class ActivitygroomBean {
                private int activityjcsj_id;
                private String activityjcsj_title;

                public int getActivityjcsj_id() {
                    return activityjcsj_id;
                }

                public void setActivityjcsj_id(int activityjcsj_id) {
                    this.activityjcsj_id = activityjcsj_id;
                }

                public String getActivityjcsj_title() {
                    return activityjcsj_title;
                }

                public void setActivityjcsj_title(String activityjcsj_title) {
                    this.activityjcsj_title = activityjcsj_title;
                }
            }
        }
    }

    /**
     * Same shape as HomeactivityBean, but with read-content fields.
     */
    public static class HomereadBean {
        private ListBeanX list;

        public ListBeanX getList() {
            return list;
        }

        public void setList(ListBeanX list) {
            this.list = list;
        }

        /**
         * Has the suffix X because ListBean already exists inside HomeactivityBean; the two are
         * separate types and not interchangeable.
         */
        public static class ListBeanX {
            private List<ReadcarouselBean> readcarousel;
            private List<ReadgroomBean> readgroom;

            public List<ReadcarouselBean> getReadcarousel() {
                return readcarousel;
            }

            public void setReadcarousel(List<ReadcarouselBean> readcarousel) {
                this.readcarousel = readcarousel;
            }

            public List<ReadgroomBean> getReadgroom() {
                return readgroom;
            }

            public void setReadgroom(List<ReadgroomBean> readgroom) {
                this.readgroom = readgroom;
            }

            /**
             * Mirrors ActivitycarouselBean, with readcontent_ fields in place of activityjcsj_
             * fields.
             */
            public static class ReadcarouselBean {
                private int readcontent_id;
                private String readcontent_lbpic;

                public int getReadcontent_id() {
                    return readcontent_id;
                }

                public void setReadcontent_id(int readcontent_id) {
                    this.readcontent_id = readcontent_id;
                }

                public String getReadcontent_lbpic() {
                    return readcontent_lbpic;
                }

                public void setReadcontent_lbpic(String readcontent_lbpic) {
                    this.readcontent_lbpic = readcontent_lbpic;
                }
            }

            /**
             * Mirrors ActivitygroomBean, keyed by readcontent_id.
             */
            public static class ReadgroomBean {
                private int readcontent_id;
                private String readcontent_title;

                public int getReadcontent_id() {
                    return readcontent_id;
                }

                public void setReadcontent_id(int readcontent_id) {
                    this.readcontent_id = readcontent_id;
                }

                public String getReadcontent_title() {
                    return readcontent_title;
                }

                public void setReadcontent_title(String readcontent_title) {
                    this.readcontent_title = readcontent_title;
                }
            }
        }
    }

    /**
     * Unlike the other two sections, list here is a single String, not a nested list object.
     */
    public static class HomemumbenBean {
        private String list;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
