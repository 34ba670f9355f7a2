package app.resources;

/** ToastUtil's context-free toasts under the name the trainer screen uses. */
public class Toaster extends ToastUtil {
}
