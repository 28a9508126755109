// Stand-in for AigeStudio DatePicker's selection mode enum (no registry serves it).
package cn.aigestudio.datepicker.cons;

public enum DPMode { SINGLE, MULTIPLE, NONE }
