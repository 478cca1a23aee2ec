/*
 * Receives the identifier support result and, when supported with a non-null supplier, stores its
 * OAID under the oaid key via MMKVUtils.
 */
package unnamed;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.google.psoffers.MMKVUtils;
import com.selnoVio.VigameLog;

public final class OaidListener implements IIdentifierListener {
	    
	@Override
	public void OnSupport(boolean b, IdSupplier ids) {
	        //b 表示是否支持oaid
		VigameLog.d("VigameLoader", "onCreate   OnSupport b = "+b);
		if (b && ids != null) {
		    VigameLog.d("VigameLoader", "onCreate   getOAID = "+ids.getOAID());
		    MMKVUtils.putString("oaid", ids.getOAID());
		}
	}


}
