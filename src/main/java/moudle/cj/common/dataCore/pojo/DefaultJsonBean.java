/*
 * Plain holder for a payload made of an object b of type BIndex, a hosts section with a string
 * list and a string, an object l of type LogObj, three ints and one double. Fields are public yet
 * also have getters and setters, so callers may use either; unset numbers read as zero and unset
 * objects as null.
 */
package moudle.cj.common.dataCore.pojo;

import java.util.List;

public class DefaultJsonBean {

    public BIndex b;
    public HostsDTO hosts;
    public LogObj l;
    public int pMaxCount;
    public int pdiRC;
    public int skipSecC;
    public double utTs;


    public BIndex getB() {
        return b;
    }

    public void setB(BIndex b) {
        this.b = b;
    }

    public double getUtTs() {
        return utTs;
    }

    public void setUtTs(double utTs) {
        this.utTs = utTs;
    }

    public LogObj getL() {
        return l;
    }

    public void setL(LogObj l) {
        this.l = l;
    }

    public HostsDTO getHosts() {
        return hosts;
    }

    public void setHosts(HostsDTO hosts) {
        this.hosts = hosts;
    }

    /**
     * The accessor names keep the lower-case p of pMaxCount, giving getpMaxCount and setpMaxCount
     * rather than getPMaxCount.
     */
    public int getpMaxCount() {
        return pMaxCount;
    }

    public void setpMaxCount(int pMaxCount) {
        this.pMaxCount = pMaxCount;
    }

    public int getPdiRC() {
        return pdiRC;
    }

    public void setPdiRC(int pdiRC) {
        this.pdiRC = pdiRC;
    }

    public int getSkipSecC() {
        return skipSecC;
    }

    public void setSkipSecC(int skipSecC) {
        this.skipSecC = skipSecC;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing DefaultJsonBean, unlike
     * LogObj and HostsDTO, which are static.
     */
    public class BIndex {

        /**
         * The two longs and two strings are held without checks; unset longs read as 0 and unset
         * strings as null.
         */
        private long ets;
        private String l;
        private long sts;
        private String t;

        public long getSts() {
            return sts;
        }

        public void setSts(long sts) {
            this.sts = sts;
        }

        public long getEts() {
            return ets;
        }

        public void setEts(long ets) {
            this.ets = ets;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getL() {
            return l;
        }

        public void setL(String l) {
            this.l = l;
        }
    }

    /**
     * Holds a single int that is public and also accessor-backed, defaulting to 0.
     */
    public static class LogObj {

        public int vspt;

        public int getVspt() {
            return vspt;
        }

        public void setVspt(int vspt) {
            this.vspt = vspt;
        }
    }

    public static class HostsDTO {

        /**
         * full is public while unsafe is private, so unsafe is reachable only through its getter
         * and setter.
         */
        public List<String> full;
        private String unsafe;

        public String getUnsafe() {
            return unsafe;
        }

        public void setUnsafe(String unsafe) {
            this.unsafe = unsafe;
        }

        public List<String> getFull() {
            return full;
        }

        public void setFull(List<String> full) {
            this.full = full;
        }
    }
}
