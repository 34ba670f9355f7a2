/*
 * Response body with a numeric code and a list of model infos.
 */
package app.common;

import java.util.List;

import app.resources.BaseModel;
import app.resources.ModelInfo;

/** The maker's model list. */
public class ModelsResponse extends BaseModel {
    public int code;
    public List<ModelInfo> data;
}
