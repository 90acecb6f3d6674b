package unnamed;

/**
 * Called once per request, after default headers are set, with the builder still open.
 */
public interface RequestConfigurer {
    public void configure(epv.import_ requestBuilder);
}
