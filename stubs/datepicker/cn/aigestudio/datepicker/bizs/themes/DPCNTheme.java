// Stand-in for AigeStudio DatePicker's Chinese calendar theme (no registry serves it): the colours the picker draws with.
package cn.aigestudio.datepicker.bizs.themes;

public class DPCNTheme {
    public int colorBG() { return 0xFFFFFFFF; }
    public int colorBGCircle() { return 0x44000000; }
    public int colorTitleBG() { return 0xFFEC9729; }
    public int colorTitle() { return 0xEEFFFFFF; }
    public int colorToday() { return 0x88F89C2E; }
    public int colorG() { return 0xEE333333; }
    public int colorF() { return 0xEEC08AA4; }
    public int colorWeekend() { return 0xEEF78082; }
    public int colorHoliday() { return 0x80FED6D6; }
    public int colorDeferred() { return 0x50B48ACF; }
    public int colorL() { return 0xEE999999; }
}
