// Stand-in for cn.aigestudio.datepicker.cons.DPMode (aigestudio DatePicker library).
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    /** One picked date at a time. */
    SINGLE
}
