package com.telmelin.sdk.proto;

/**
 * Receives each cell that CellInfoCollector.collectAllCellInfo converts.
 */
public interface CellInfoSink {
    void addCdmaCell(UsageEvent cell);

    void addLteCell(LteCellHolder cell);

    void addGsmCell(GsmCellHolder cell);

    void addWcdmaCell(WcdmaCellHolder cell);
}
