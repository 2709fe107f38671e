/*
 * Checks Graph's sample validation, its statistics and its scroll limits through both subclasses.
 */
package packet1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GraphTest {

    @Test
    void testDrawBufferTakesOnly12BitSamples(){
    Graph graph = new ScopeGraph(500);
    // Samples packs big-endian pairs; 4095 is the largest value accepted, and both 4096 and a
    // first byte of 0x80 are refused.
    assertTrue(graph.testDrawBuffer(FakePort.Samples(0, 4095)));
    assertFalse(graph.testDrawBuffer(FakePort.Samples(0, 4096)));
    assertFalse(graph.testDrawBuffer(new byte[]{(byte)0x80, 0}));
    }

    @Test
    void fillDrawBufferFindsExtremesHalfAndPeriodsUpToTheLastSample(){
    Graph graph = new ScopeGraph(8);
    graph.fillDrawBuffer(FakePort.Samples(1000, 3000, 1000, 3000, 2000, 1000, 3000, 3500));
    assertEquals(3500, graph.getMaxAmplitude());
    assertEquals(7, graph.getMaxAmplitudeIndex());
    assertEquals(1000, graph.getMinAmplitude());
    assertEquals(0, graph.getMinAmplitudeIndex());
    // The half amplitude is the mean of the extremes, (3500 + 1000) / 2 = 2250.
    assertEquals(2250, graph.getHalfAmplitude());
    // six crossings of 2250, counting the first sample below it
    assertEquals(3, graph.getPeriods());
    }

    @Test
    void setScrollKeepsFiveHundredSamplesVisible(){
    Graph graph = new LoggerGraph(5000);
    // 4499 is accepted and 4500 is ignored, leaving the previous value; on a 500-sample scope even
    // a scroll of 1 is ignored.
    graph.setScroll(4499);
    graph.setScroll(4500);
    assertEquals(4499, graph.getScroll());
    Graph scope = new ScopeGraph(500);
    scope.setScroll(1);
    assertEquals(0, scope.getScroll());
    }
}
