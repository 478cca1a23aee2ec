/*
 * Handles the reply to a file upload by deleting that file through ADEventReport when the reply is
 * non-empty and contains the errCode 200 field; any other reply keeps the file.
 */
package unnamed;

import com.selnoVio.ADEventReport;

/**
 * 成员：
 * ADEventReport parent
 * String uploadFilePath
 */
public class ReportResponseCallback implements ADEventReport.NetResponseCallback {
    final ADEventReport parent;
    final String uploadFilePath;

    public ReportResponseCallback(ADEventReport parent, String uploadFilePath) {
        this.parent = parent;
        this.uploadFilePath = uploadFilePath;
    }

    @Override
    public void onResult(String data) {
        if ((data.length() > 0) && (data.contains("\"errCode\":\"200\""))) {
            ADEventReport.removeFile(this.parent, this.uploadFilePath);
        }
    }
}
