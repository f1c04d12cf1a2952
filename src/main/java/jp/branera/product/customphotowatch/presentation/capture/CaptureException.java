/*
 * Closed set of capture failures: the private constructor lets only the nested classes extend it,
 * and each failure is one shared INSTANCE with no message or cause, so callers tell them apart by
 * type.
 */
package jp.branera.product.customphotowatch.presentation.capture;

public abstract class CaptureException extends Exception {

    private CaptureException() {}

    public static final class UriNull extends CaptureException {
        public static final UriNull INSTANCE = new UriNull();

        private UriNull() {
        }
    }

    public static final class CannotCrop extends CaptureException {
        public static final CannotCrop INSTANCE = new CannotCrop();

        private CannotCrop() {
        }
    }

    public static final class CannotConvert extends CaptureException {
        public static final CannotConvert INSTANCE = new CannotConvert();

        private CannotConvert() {
        }
    }
}
