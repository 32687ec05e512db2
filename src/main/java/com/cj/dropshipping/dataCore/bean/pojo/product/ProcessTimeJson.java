/*
 * Turns up to three processing-time range strings, each shaped like "0-1(60%)", into English
 * delivery-time text. getSteps calls getStep once per range field in the order range1, range2,
 * range3, and keeps only the ranges that parsed, so the list holds zero to three steps.
 * getProcessingContent then renders that list. A single step gets one sentence, and several steps
 * get one line each, joined by newlines, with the final step worded differently. productType and
 * area are carried alongside but take no part in the text.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.CommonUtils;

public class ProcessTimeJson {
    public String productType;
    public String area;
    /**
     * Each range field is expected as "start-end(percent)"; a null, blank or differently shaped
     * value is logged and left out of getSteps.
     */
    public String range1;
    public String range2;
    public String range3;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getArea() {
        // Unlike the other getters here, which return null as stored, this one maps null to "".
        return area == null ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRange1() {
        return range1;
    }

    public void setRange1(String range1) {
        this.range1 = range1;
    }

    public String getRange2() {
        return range2;
    }

    public void setRange2(String range2) {
        this.range2 = range2;
    }

    public String getRange3() {
        return range3;
    }

    public void setRange3(String range3) {
        this.range3 = range3;
    }

    /**
     * Returns "" when no range parses. With one step only its end is read: end 0 gives "Shipped on
     * the same day for 60% orders", end 1 gives "Within 1 day for 60% orders", and end 3 gives
     * "Within 3 days for 60% orders".
     */
    public String getProcessingContent() {
        String contentTxt = "";
        List<StepBean> stepBeans = getSteps();
        if (!CommonUtils.listIsEmpty(stepBeans)) {
            if (stepBeans.size() == 1) {
                StepBean bean = stepBeans.get(0);
                if (bean.getEnd() > 1) {
                    contentTxt = (String.format("Within %d days for %s orders", (int) bean.getEnd(), bean.getPercent()));
                } else if ((int) bean.getEnd() == 1) {
                    contentTxt = (String.format("Within 1 day for %s orders", bean.getPercent()));
                } else {
                    contentTxt = (String.format("Shipped on the same day for %s orders", bean.getPercent()));
                }
            } else {
                StringBuilder txtBuild = new StringBuilder();
                // Worked example: range1 "0-1(60%)", range2 "2-5(30%)" and range3 "6-15(10%)"
                // yield "Within 1 day for 60% orders\n2-5 days for 30% orders\nOver 6 days for 10%
                // orders".
                for (int i = 0; i < stepBeans.size(); i++) {
                    StepBean bean = stepBeans.get(i);
                    // The last step gets no trailing newline. When its end passes 10 it is shown
                    // as open-ended using its start, so "6-15" reads "Over 6 days".
                    if (i == stepBeans.size() - 1) {
                        if (bean.getEnd() > 10) {
                            txtBuild.append(String.format("Over %d days for %s orders", (int) bean.getStart(), bean.getPercent()));
                        } else {
                            if (bean.getStart() == bean.getEnd()) {
                                txtBuild.append(String.format("Shipped on day %d for %s orders", (int) bean.getEnd(), bean.getPercent()));
                            } else {
                                txtBuild.append(String.format("%d-%d days for %s orders", (int) bean.getStart(), (int) bean.getEnd(), bean.getPercent()));
                            }
                        }
                    } else {
                        // Earlier steps that begin at day 0 are worded by their end as same day,
                        // within 1 day or within N days. Any other start falls through to a
                        // single-day or start-end wording below.
                        if (bean.getStart() == bean.getEnd() && (int) bean.getStart() == 0) {
                            txtBuild.append(String.format("Shipped on the same day for %s orders\n", bean.getPercent()));
                        } else if ((int) bean.getEnd() == 1 && (int) bean.getStart() == 0) {
                            txtBuild.append(String.format("Within 1 day for %s orders\n", bean.getPercent()));
                        } else if (bean.getEnd() > 1 && (int) bean.getStart() == 0) {
                            txtBuild.append(String.format("Within %d days for %s orders\n", (int) bean.getEnd(), bean.getPercent()));
                        } else {
                            if (bean.getStart() == bean.getEnd()) {
                                txtBuild.append(String.format("Shipped on day %d for %s orders\n", (int) bean.getEnd(), bean.getPercent()));
                            } else {
                                txtBuild.append(String.format("%d-%d days for %s orders\n", (int) bean.getStart(), (int) bean.getEnd(), bean.getPercent()));
                            }
                        }
                    }
                }
                contentTxt = (txtBuild.toString());
            }
        }
        return contentTxt;
    }

    /**
     * Order is always range1, range2, range3. A step counts as parsed exactly when getStep set its
     * percent, so an unparsed middle range just closes the gap.
     */
    public List<StepBean> getSteps() {
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean bean1 = getStep(range1);
        if (bean1.getPercent() != null) {
            stepBeanList.add(bean1);
        }
        StepBean bean2 = getStep(range2);
        if (bean2.getPercent() != null) {
            stepBeanList.add(bean2);
        }
        StepBean bean3 = getStep(range3);
        if (bean3.getPercent() != null) {
            stepBeanList.add(bean3);
        }
        return stepBeanList;
    }

    /**
     * Never returns null. On any parse failure it logs and returns a StepBean with start and end 0
     * and percent null, which getSteps treats as absent.
     */
    public StepBean getStep(String range) {
        StepBean stepBean = new StepBean();
        // 检查是否包含 '-' 和 '(' 字符
        if (!TextUtils.isEmpty(range) && range.contains("-") && range.contains("(")) {
            // 分割范围和百分比部分
            String[] parts = range.split("\\(");
            if (parts.length == 2) {
                String rangePart = parts[0];
                // Removing ")" leaves "30%", which the text templates print after "for".
                String percentage = parts[1].replace(")", "");

                // 分割范围部分
                String[] rangeParts = rangePart.split("-");
                if (rangeParts.length == 2 && CommonUtils.canParseDouble(rangeParts[0].trim()) && CommonUtils.canParseDouble(rangeParts[1].trim())) {
                    stepBean = new StepBean();
                    stepBean.setStart(Double.parseDouble(rangeParts[0].trim()));
                    stepBean.setEnd(Double.parseDouble(rangeParts[1].trim()));
                    stepBean.setPercent(percentage);
                } else {
                    Logger.e("///Invalid range 3333format: " + range);
                }
            } else {
                Logger.e("///Invalid range 2222format: " + range);
            }
        } else {
            Logger.e("///Invalid range format: " + range);
        }
        return stepBean;
    }


    /**
     * One parsed range: start and end in days as doubles, printed truncated to int, plus the
     * percent text kept verbatim. percent stays null until a range parses.
     */
    public static class StepBean {
        private double start;
        private double end;
        private String percent;

        public double getStart() {
            return start;
        }

        public void setStart(double start) {
            this.start = start;
        }

        public double getEnd() {
            return end;
        }

        public void setEnd(double end) {
            this.end = end;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
