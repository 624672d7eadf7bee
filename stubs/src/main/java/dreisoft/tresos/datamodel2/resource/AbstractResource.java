// Plain stand-in for the host tool's API: a loaded file, itself the data model of its content.
package dreisoft.tresos.datamodel2.resource;

import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.lib2.util.OperationStatus;

public class AbstractResource extends DataModel {

	/** The stand-in reads every content type alike. */
	public void setContentType(ContentType contentType, OperationStatus status) {
	}
}
