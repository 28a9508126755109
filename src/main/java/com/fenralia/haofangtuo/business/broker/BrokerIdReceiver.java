package com.fenralia.haofangtuo.business.broker;

/**
 * Implemented by tab fragments that need the broker id. The detail activity calls setBrokerId each
 * time it shows one.
 */
public interface BrokerIdReceiver {

    /**
     * 置入brokerId
     * @param brokerId 经纪人id
     */
    void setBrokerId(int brokerId);
}
