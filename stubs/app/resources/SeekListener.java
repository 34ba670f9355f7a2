// Stand-in for IndicatorSeekBar's OnSeekChangeListener under the other name APISettingsAct uses.
package app.resources;

public interface SeekListener extends OnSeekChangeListener {
}
