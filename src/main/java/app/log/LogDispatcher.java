package app.log;

/**
 * dispatch entries of log to {@link app.logging.crash.LogPrinter} objects in the chain
 */
public interface LogDispatcher
{
}
