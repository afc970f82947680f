/*
 * Two-level tree of short-named string data. The top holds a string l and a list of DBean. Each
 * DBean holds a string p, a list of WBean and an isSelect flag, and each WBean holds the strings p
 * and z.
 */
package com.example.newdictionaries.ben;

import java.util.List;

public class bihua1 {

    private String l;
    private List<DBean> d;

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {

        private String p;
        private List<WBean> w;
        /**
         * Public mutable field with no accessors that defaults to false; it sits outside the
         * getter and setter pairs, so it is read and written directly.
         */
        public boolean isSelect;

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public List<WBean> getW() {
            return w;
        }

        public void setW(List<WBean> w) {
            this.w = w;
        }

        public static class WBean {

            private String p;
            private String z;

            public String getP() {
                return p;
            }

            public void setP(String p) {
                this.p = p;
            }

            public String getZ() {
                return z;
            }

            public void setZ(String z) {
                this.z = z;
            }
        }
    }
}
