/*
 * Handles the reply to an event upload: clears the sending flag, on success drops the sent events
 * and their file, then calls uploadEvents again.
 */
package unnamed;

import com.selnoVio.ADEventReport;

/**
 * 成员：
 * ADEventReport parent
 */
public class EventReportResponseCallback implements ADEventReport.NetResponseCallback {
    final ADEventReport parent;

    public EventReportResponseCallback(ADEventReport parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String data) {
        parent.sending = false;
        // Success means a non-empty reply containing the errCode 200 field; otherwise events and
        // file are kept.
        if ((data.length() > 0) && (data.contains("\"errCode\":\"200\""))) {
            parent.payload.remove("events");
            ADEventReport.removeFile(this.parent, parent.eventFilePath);
        }
        parent.uploadEvents();
    }
}
