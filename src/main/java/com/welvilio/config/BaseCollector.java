/*
 * Holds what every agent collector shares: the agent context, a logger, the upload controller and
 * the listener for new data. The constructor takes the upload controller and the listener from the
 * agent, but leaves both null when the agent is null or when the collector is itself an
 * UploadController.
 */
package com.welvilio.config;

import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;
import com.welvilio.upload.UploadController;

/** Base of the agent's collectors: the agent they work for and whom to tell of new data. */
public abstract class BaseCollector {
    /** Told when a collector has new data for the next upload. */
    public interface DataListener {
        void onDataAdded();
    }

    /**
     * agent and agentContext are set to the same reference in the constructor.
     */
    public AgentContext agent;
    public AgentContext agentContext;
    public final Logger logger = LoggerFactory.getLogger();
    public DataListener listener;
    public boolean collectorStarted;
    /** The upload controller that sends what this collector recorded. */
    public UploadController collector;

    protected BaseCollector(AgentContext agent) {
        this.agent = agent;
        this.agentContext = agent;
        if (agent != null && !(this instanceof UploadController)) {
            this.collector = agent.getUploadController();
            // The agent itself is the listener, so AgentContext must implement DataListener.
            this.listener = agent;
        }
    }
}
