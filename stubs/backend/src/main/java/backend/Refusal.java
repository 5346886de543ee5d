// Part of the backend stand-in: an endpoint's refusal, answered as {"code":..,"message":..}
// (400 bad input, 401 not logged in, 404 missing).
package backend;

public class Refusal extends RuntimeException {

    public final int code;

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
