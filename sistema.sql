-- The database, table and user that taldarex.Main connects with.
CREATE DATABASE IF NOT EXISTS sistema;
CREATE TABLE IF NOT EXISTS sistema.Clientes (codigo VARCHAR(20), nome VARCHAR(100), endereco VARCHAR(100), cidade VARCHAR(50), bairro VARCHAR(50), telefone VARCHAR(20), email VARCHAR(100));
CREATE USER IF NOT EXISTS 'administrador'@'localhost' IDENTIFIED BY 'SENHA_AQUI';
GRANT ALL ON sistema.* TO 'administrador'@'localhost';
