package unnamed;

final class ConditionalStep implements Step {
    private Guard condition;
    private Step fallback;

    ConditionalStep(Context2 context, Guard condition, Step fallback) {
        this.condition = condition;
        this.fallback = fallback;
    }

    @Override
    public final Object then(Context2 context) {
        return (this.condition != null && this.condition.isCancellationRequested()) ? Context2.cancelled()
                : (context.isFaulted() ? Context2.forError(context.getError())
                : (context.isCancelled() ? Context2.cancelled() : context.continueWithTask(this.fallback)));
    }
}
