package app.resources;

/**
 * A JSON section that adds no fields beyond those of JsonSection.
 */
public class PoolItem extends JsonSection {
}
