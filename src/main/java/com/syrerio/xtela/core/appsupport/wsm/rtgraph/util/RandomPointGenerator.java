/*
 * Feeds random sample points, one every five seconds, into an STI collector and a QoS collector
 * that are registered in the shared statistic pool under the name TEST. The constructor registers
 * and labels both collectors. run() loops until another thread calls setShouldRun(false) or
 * interrupts it.
 */
package com.syrerio.xtela.core.appsupport.wsm.rtgraph.util;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.RTGraphStatPool;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.qos.QoSStatisticCollector;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti.STIStatisticCollector;

import java.util.Date;
import java.util.Random;

/**
 * Class that sends random real-time data to test STI and QoS statistic 
 * collectors.
 */
public class RandomPointGenerator implements Runnable {
    
    
    private STIStatisticCollector stiCollector;
    private QoSStatisticCollector qosCollector;
    private Random rng;
    /**
     * Volatile so that a false written by another thread through setShouldRun is seen by the loop
     * in run().
     */
    private volatile boolean shouldRun = true;
    private long sleepThreshold;
    
    
    /**
     * Creates a new instance of <code>RandomPointGenerator</code>.
     */
    public RandomPointGenerator() {
        RTGraphStatPool statPool = RTGraphStatPool.getInstance();
        
        // The cast holds only if the pool returns an instance of the class named in the third
        // argument.
        stiCollector = (STIStatisticCollector)statPool.registerCollector("TEST", "STI", "com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti.STIStatisticCollector");
        stiCollector.setTaskName("STI Single Task Test Driver");
        stiCollector.setEndpointName("Fake STI Endpoint");
        
        qosCollector = (QoSStatisticCollector)statPool.registerCollector("TEST", "QOS", "com.syrerio.xtela.core.appsupport.wsm.rtgraph.qos.QoSStatisticCollector");
        qosCollector.setTaskName("QoS Single Task Test Driver");
        qosCollector.setEndpointName("Fake QoS Endpoint");
        
        sleepThreshold = 5000;
        rng = new Random();
    }
    
    
    /**
     * Continuously sends data to fake collectors.
     */
    public void run() {
        double d1, d2;
        
        try {
            while (shouldRun) {
                // The sleep comes before each append, so the first points arrive one full
                // sleepThreshold after start, and a stop request takes effect only after the
                // current sleep ends.
                Thread.sleep(sleepThreshold);
                
                
                d1 = rng.nextDouble();
                // The third value is d1 plus another number in [0, 1), so it is never below the
                // second; for example, with d1 = 0.3 it lies in [0.3, 1.3).
                stiCollector.appendStatisticalData(new Date().getTime(), d1, d1 + rng.nextDouble(), rng.nextBoolean());
                
                d1 = rng.nextDouble();
                d2 = rng.nextDouble();
                // The total passed third is the sum of three values in [0, 1), so it is at least
                // d1 + d2; for example, with d1 = 0.2 and d2 = 0.5 it lies in [0.7, 1.7).
                qosCollector.appendStatisticalData(new Date().getTime(), d1, rng.nextDouble() + d1 + d2, d2);
            }
        } catch (InterruptedException iEx) {
        }
    }
    
    
    public void setShouldRun(boolean shouldRun) {
        this.shouldRun = shouldRun;
    }
    
    
    /**
     * Only the constructor assigns this field, so the value is 5000 milliseconds.
     */
    public long getSleepThreshold() {
        return sleepThreshold;
    }
}
