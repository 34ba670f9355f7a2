/*
 * Serializable contract for items that expose a display name.
 */
package app.resources;

import java.io.Serializable;

public interface NamedItem extends Serializable {
    /**
     * 返回元素的名称
     *
     * @return 名称
     */
    String getName();
}
