package com.telmelin.sdk.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored SDK message waiting for upload: its serialized bytes and the time it was stored.
 */
@DatabaseTable(tableName = "messages")
public class Message {

	@DatabaseField(generatedId = true)
	private int id;

	// DatabaseManager orders and prunes by this column.
	@DatabaseField(columnName = "timestamp", index = true)
	private long timestamp;

	@DatabaseField(dataType = DataType.BYTE_ARRAY)
	private byte[] payload;

	// Needed by ORMLite to build rows read from the database.
	Message() {
	}

	public Message(byte[] payload) {
		this.payload = payload;
		this.timestamp = System.currentTimeMillis();
	}

	public byte[] getPayload() {
		return payload;
	}
}
